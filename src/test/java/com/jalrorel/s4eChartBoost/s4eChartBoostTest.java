/*
 * Drives s4eChartBoost against the Chartboost classes and compares, in order, every call the
 * native side receives; each carries 0 except a rewarded video's success, which carries the
 * reward. Chartboost keeps its session, cache and on-screen ad in static fields, and each test
 * begins from the session that setUp starts afresh.
 */
package com.jalrorel.s4eChartBoost;

import com.chartboost.sdk.Chartboost;
import com.ideaworks3d.marmalade.LoaderActivity;

import nativeside.NativeSide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class s4eChartBoostTest
{
    /**
     * JUnit makes a new test object for each test, so each test gets its own bridge.
     */
    private final s4eChartBoost chartboost = new s4eChartBoost();

    @Before
    public void setUp()
    {
        Robolectric.buildActivity(LoaderActivity.class).setup();
        chartboost.s4eChartBoostSetAppID("app-id");
        chartboost.s4eChartBoostSetAppSignature("signature");
        chartboost.s4eChartBoostStartSession();
        // Cleared last, after the session start, so the lists below hold only each test's own
        // calls.
        NativeSide.received.clear();
    }

    @Test
    public void sessionTakesTheLastNonNullIdAndSignature()
    {
        // An empty id makes startWithAppId leave no session, so the cache fails and the native
        // side receives InterstitialReceivedError.
        chartboost.s4eChartBoostSetAppID("");
        chartboost.s4eChartBoostStartSession();
        chartboost.s4eChartBoostCacheInterstitial("Level");

        chartboost.s4eChartBoostSetAppID("app-id-2");
        // The null id and signature are expected to be ignored, so the session starts with
        // app-id-2 and the earlier signature and the cache succeeds.
        chartboost.s4eChartBoostSetAppID(null);
        chartboost.s4eChartBoostSetAppSignature(null);
        chartboost.s4eChartBoostStartSession();
        chartboost.s4eChartBoostCacheInterstitial("Level");

        assertEquals(List.of("InterstitialReceivedError(0)", "InterstitialReceived(0)"), NativeSide.received);
    }

    @Test
    public void interstitialShowsWhereItWasCachedUntilBack()
    {
        chartboost.s4eChartBoostCacheInterstitial("Level");
        chartboost.s4eChartBoostShowInterstitial("Level");
        assertTrue(chartboost.s4eChartBoostKeyBackPressed());
        // Nothing is cached at Menu, so take answers NO_AD_FOUND and the native side receives
        // InterstitialReceivedError.
        chartboost.s4eChartBoostShowInterstitial("Menu");

        assertEquals(List.of("InterstitialReceived(0)", "InterstitialStarted(0)", "InterstitialEndedDismissed(0)",
                "InterstitialEndedClosed(0)", "InterstitialReceivedError(0)"), NativeSide.received);
    }

    @Test
    public void rewardedVideoPaysTheLocationsReward()
    {
        Chartboost.setRewardedVideoReward("Bonus", 50);
        chartboost.s4eChartBoostCacheRewardedVideo("Bonus");
        // The show reports completion right after display, so EndedSuccess(50) arrives before the
        // back key's dismissed and closed calls.
        chartboost.s4eChartBoostShowRewardedVideo("Bonus");
        assertTrue(chartboost.s4eChartBoostKeyBackPressed());

        assertEquals(List.of("RewardedVideoReceived(0)", "RewardedVideoStarted(0)", "RewardedVideoEndedSuccess(50)",
                "RewardedVideoEndedDismissed(0)", "RewardedVideoEndedClosed(0)"), NativeSide.received);
    }

    @Test
    public void backHandlesMoreAppsOnlyWhileOnScreen()
    {
        // Nothing is on screen yet, so back is not handled.
        assertFalse(chartboost.s4eChartBoostKeyBackPressed());
        chartboost.s4eChartBoostCacheMoreApps("Home");
        // More Apps raises no delegate events, so nothing reaches the native side; only the back
        // key shows it was on screen.
        chartboost.s4eChartBoostShowMoreApps("Home");

        assertTrue(chartboost.s4eChartBoostKeyBackPressed());
        assertFalse(chartboost.s4eChartBoostKeyBackPressed());
    }

    @Test
    public void lifecycleFollowsTheHostActivity()
    {
        chartboost.s4eChartBoostCacheInterstitial("Level");
        chartboost.s4eChartBoostSuspend();
        // Suspended, the show fails with ACTIVITY_PAUSED, but the ad stays cached, so the show
        // after resume succeeds.
        chartboost.s4eChartBoostShowInterstitial("Level");
        chartboost.s4eChartBoostResume();
        chartboost.s4eChartBoostShowInterstitial("Level");
        chartboost.s4eChartBoostKeyBackPressed();
        chartboost.s4eChartBoostDestroy();
        // Destroy ended the session, so this cache fails.
        chartboost.s4eChartBoostCacheInterstitial("Level");

        assertEquals(List.of("InterstitialReceived(0)", "InterstitialReceivedError(0)", "InterstitialStarted(0)",
                "InterstitialEndedDismissed(0)", "InterstitialEndedClosed(0)", "InterstitialReceivedError(0)"), NativeSide.received);
    }
}
