package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK (an ad service that can't be had here). It plays the ad network
 * synchronously through the delegate: a cache succeeds in a started session, only what was cached
 * at a location shows there, a rewarded video is watched to its end, and the ad on screen stays
 * until the back key. Rewards are what the app's account gives per location, set with
 * setRewardedVideoReward.
 */
public class Chartboost
{
    private static final String INTERSTITIAL = "interstitial:";
    private static final String REWARDED_VIDEO = "rewarded video:";
    private static final String MORE_APPS = "more apps:";

    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static Activity sessionActivity;
    private static boolean paused;
    private static final Set<String> cached = new HashSet<>();
    private static final Map<String, Integer> rewards = new HashMap<>();
    private static String onScreenKind;
    private static String onScreenLocation;

    /** The ad-network account's side: the reward a rewarded video at this location gives. */
    public static void setRewardedVideoReward(String location, int reward)
    {
        rewards.put(location, reward);
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature)
    {
        boolean valid = appId != null && !appId.isEmpty() && appSignature != null && !appSignature.isEmpty();
        sessionActivity = valid ? activity : null;
        paused = false;
        cached.clear();
        onScreenKind = null;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate)
    {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity)
    {
    }

    public static void onStart(Activity activity)
    {
    }

    public static void onResume(Activity activity)
    {
        if (activity == sessionActivity)
            paused = false;
    }

    public static void onPause(Activity activity)
    {
        if (activity == sessionActivity)
            paused = true;
    }

    public static void onDestroy(Activity activity)
    {
        if (activity == sessionActivity) {
            sessionActivity = null;
            cached.clear();
        }
    }

    public static boolean onBackPressed()
    {
        if (onScreenKind == null)
            return false;
        String kind = onScreenKind;
        String location = onScreenLocation;
        onScreenKind = null;
        if (kind.equals(INTERSTITIAL)) {
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
        } else if (kind.equals(REWARDED_VIDEO)) {
            delegate.didDismissRewardedVideo(location);
            delegate.didCloseRewardedVideo(location);
        }
        return true;
    }

    /**
     * Caching succeeds at once with no fetch, whereas the real SDK fetches the ad from
     * Chartboost's servers and tells the delegate later.
     */
    public static void cacheInterstitial(String location)
    {
        if (!delegate.shouldRequestInterstitial(location))
            return;
        if (cache(INTERSTITIAL, location))
            delegate.didCacheInterstitial(location);
        else
            delegate.didFailToLoadInterstitial(location, CBImpressionError.SESSION_NOT_STARTED);
    }

    public static void showInterstitial(String location)
    {
        CBImpressionError error = take(INTERSTITIAL, location);
        if (error != null) {
            delegate.didFailToLoadInterstitial(location, error);
        } else if (delegate.shouldDisplayInterstitial(location)) {
            putOnScreen(INTERSTITIAL, location);
            delegate.didDisplayInterstitial(location);
        }
    }

    public static void cacheRewardedVideo(String location)
    {
        if (cache(REWARDED_VIDEO, location))
            delegate.didCacheRewardedVideo(location);
        else
            delegate.didFailToLoadRewardedVideo(location, CBImpressionError.SESSION_NOT_STARTED);
    }

    public static void showRewardedVideo(String location)
    {
        CBImpressionError error = take(REWARDED_VIDEO, location);
        if (error != null) {
            delegate.didFailToLoadRewardedVideo(location, error);
        } else if (delegate.shouldDisplayRewardedVideo(location)) {
            putOnScreen(REWARDED_VIDEO, location);
            delegate.didDisplayRewardedVideo(location);
            // The reward is reported as soon as the video is displayed, whereas the real SDK calls
            // didCompleteRewardedVideo only after the user has watched the video to its end.
            delegate.didCompleteRewardedVideo(location, rewards.getOrDefault(location, 0));
        }
    }

    public static void cacheMoreApps(String location)
    {
        cache(MORE_APPS, location);
    }

    public static void showMoreApps(String location)
    {
        if (take(MORE_APPS, location) == null)
            putOnScreen(MORE_APPS, location);
    }

    private static boolean cache(String kind, String location)
    {
        if (sessionActivity == null)
            return false;
        cached.add(kind + location);
        return true;
    }

    /** Takes the ad cached at location for showing: null when it can show, else why not. */
    private static CBImpressionError take(String kind, String location)
    {
        if (sessionActivity == null)
            return CBImpressionError.SESSION_NOT_STARTED;
        if (paused)
            return CBImpressionError.ACTIVITY_PAUSED;
        return cached.remove(kind + location) ? null : CBImpressionError.NO_AD_FOUND;
    }

    private static void putOnScreen(String kind, String location)
    {
        onScreenKind = kind;
        onScreenLocation = location;
    }
}
