package com.supersonic.mediationsdk.sdk;

import com.supersonic.mediationsdk.logger.SupersonicError;

/**
 * Stand-in for the Supersonic mediation SDK (an ad service that can't be had here): interstitial
 * events.
 */
public interface InterstitialListener
{
    void onInterstitialInitSuccess();

    void onInterstitialInitFailed(SupersonicError error);

    void onInterstitialReady();

    void onInterstitialLoadFailed(SupersonicError error);

    void onInterstitialClick();

    void onInterstitialClose();

    void onInterstitialOpen();

    void onInterstitialShowFailed(SupersonicError error);

    void onInterstitialShowSuccess();
}
