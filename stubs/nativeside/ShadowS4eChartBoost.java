/*
 * Each shadow method passes one string, the event name and its int argument, to
 * NativeSide.receive, which prints it and appends it to the shared received list; a call with 2
 * becomes RewardedVideoEndedSuccess(2), and nothing else happens.
 */
package nativeside;

import com.jalrorel.s4eChartBoost.s4eChartBoost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native side of s4eChartBoost: Robolectric routes its native methods here, each
 * recorded without the s4eChartBoost prefix.
 */
@Implements(s4eChartBoost.class)
public class ShadowS4eChartBoost
{
    @Implementation
    public void s4eChartBoostInterstitialStarted(int i)
    {
        NativeSide.receive("InterstitialStarted(" + i + ")");
    }

    @Implementation
    public void s4eChartBoostInterstitialEndedDismissed(int i)
    {
        NativeSide.receive("InterstitialEndedDismissed(" + i + ")");
    }

    @Implementation
    public void s4eChartBoostInterstitialEndedClosed(int i)
    {
        NativeSide.receive("InterstitialEndedClosed(" + i + ")");
    }

    @Implementation
    public void s4eChartBoostInterstitialEndedClicked(int i)
    {
        NativeSide.receive("InterstitialEndedClicked(" + i + ")");
    }

    @Implementation
    public void s4eChartBoostInterstitialReceived(int i)
    {
        NativeSide.receive("InterstitialReceived(" + i + ")");
    }

    @Implementation
    public void s4eChartBoostInterstitialReceivedError(int i)
    {
        NativeSide.receive("InterstitialReceivedError(" + i + ")");
    }

    @Implementation
    public void s4eChartBoostRewardedVideoStarted(int i)
    {
        NativeSide.receive("RewardedVideoStarted(" + i + ")");
    }

    @Implementation
    public void s4eChartBoostRewardedVideoEndedDismissed(int i)
    {
        NativeSide.receive("RewardedVideoEndedDismissed(" + i + ")");
    }

    @Implementation
    public void s4eChartBoostRewardedVideoEndedClosed(int i)
    {
        NativeSide.receive("RewardedVideoEndedClosed(" + i + ")");
    }

    @Implementation
    public void s4eChartBoostRewardedVideoEndedSuccess(int i)
    {
        NativeSide.receive("RewardedVideoEndedSuccess(" + i + ")");
    }

    @Implementation
    public void s4eChartBoostRewardedVideoEndedClicked(int i)
    {
        NativeSide.receive("RewardedVideoEndedClicked(" + i + ")");
    }

    @Implementation
    public void s4eChartBoostRewardedVideoReceived(int i)
    {
        NativeSide.receive("RewardedVideoReceived(" + i + ")");
    }

    @Implementation
    public void s4eChartBoostRewardedVideoReceivedError(int i)
    {
        NativeSide.receive("RewardedVideoReceivedError(" + i + ")");
    }
}
