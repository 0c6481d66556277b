/*
 * Checks that a LoaderActivity launch runs with Main as its application, also an HCApplication,
 * and publishes itself as LoaderActivity.m_Activity.
 */
package com.jalrorel.game.f2p.protoxide;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.jalrorel.sdk.android.HCApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
    @Test
    public void launchStartsMainAndPublishesTheActivity()
    {
        LoaderActivity activity = Robolectric.buildActivity(LoaderActivity.class).setup().get();

        assertTrue(activity.getApplication() instanceof Main);
        assertTrue(activity.getApplication() instanceof HCApplication);
        // assertSame checks identity, so an m_Activity left from another launch fails here.
        assertSame(activity, LoaderActivity.m_Activity);
    }
}
