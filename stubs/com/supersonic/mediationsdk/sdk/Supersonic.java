package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Supersonic mediation SDK (an ad service that can't be had here). It plays the
 * ad network synchronously through the listeners that were set: every ad loads, and the user
 * watches each ad to its end and closes it. Rewarded video placements are those that the app's
 * account holds, registered with addRewardedVideoPlacement.
 */
public class Supersonic
{
    private InterstitialListener interstitialListener;
    private RewardedVideoListener rewardedVideoListener;
    private boolean interstitialInitialised;
    private boolean interstitialLoaded;
    private boolean rewardedVideoInitialised;
    private final Map<String, Placement> placements = new HashMap<>();

    Supersonic()
    {
    }

    /** The ad-network account's side: a rewarded video placement that the app may show. */
    public void addRewardedVideoPlacement(Placement placement)
    {
        placements.put(placement.getPlacementName(), placement);
    }

    public void setInterstitialListener(InterstitialListener listener)
    {
        interstitialListener = listener;
    }

    public void setRewardedVideoListener(RewardedVideoListener listener)
    {
        rewardedVideoListener = listener;
    }

    public void initInterstitial(Activity activity, String appKey, String userId)
    {
        interstitialInitialised = isValid(appKey, userId);
        interstitialLoaded = false;
        if (interstitialInitialised)
            interstitialListener.onInterstitialInitSuccess();
        else
            interstitialListener.onInterstitialInitFailed(invalidConfiguration(appKey, userId));
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId)
    {
        rewardedVideoInitialised = isValid(appKey, userId);
        if (rewardedVideoInitialised) {
            rewardedVideoListener.onRewardedVideoInitSuccess();
            // A video counts as available right after init, whereas the real SDK reports
            // availability only once an ad has been loaded from a network.
            rewardedVideoListener.onVideoAvailabilityChanged(true);
        } else {
            rewardedVideoListener.onRewardedVideoInitFail(invalidConfiguration(appKey, userId));
        }
    }

    public void loadInterstitial()
    {
        if (!interstitialInitialised) {
            interstitialListener.onInterstitialLoadFailed(new SupersonicError(510, "Interstitial was not initialised"));
            return;
        }
        interstitialLoaded = true;
        interstitialListener.onInterstitialReady();
    }

    public void showInterstitial(String placementName)
    {
        if (!interstitialLoaded) {
            interstitialListener.onInterstitialShowFailed(new SupersonicError(520, "No interstitial loaded"));
            return;
        }
        interstitialLoaded = false;
        interstitialListener.onInterstitialOpen();
        interstitialListener.onInterstitialShowSuccess();
        interstitialListener.onInterstitialClose();
    }

    public Placement getRewardedVideoPlacementInfo(String placementName)
    {
        return placements.get(placementName);
    }

    public void showRewardedVideo(String placementName)
    {
        Placement placement = placements.get(placementName);
        if (!rewardedVideoInitialised || placement == null) {
            rewardedVideoListener.onRewardedVideoShowFail(new SupersonicError(530, "No rewarded video for placement " + placementName));
            return;
        }
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onVideoStart();
        rewardedVideoListener.onVideoEnd();
        rewardedVideoListener.onRewardedVideoAdRewarded(placement);
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    private static boolean isValid(String appKey, String userId)
    {
        return appKey != null && !appKey.isEmpty() && userId != null && !userId.isEmpty();
    }

    private static SupersonicError invalidConfiguration(String appKey, String userId)
    {
        return new SupersonicError(501, "Invalid configuration: app key '" + appKey + "', user id '" + userId + "'");
    }
}
