package com.jalrorel.s4eChartBoost;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.ideaworks3d.marmalade.LoaderActivity;

/**
 * Forwards native calls to the static Chartboost API and reports ad events back through the native
 * methods below. The int passed to them is 0, except for a completed rewarded video, which carries
 * the reward.
 */
public class s4eChartBoost {
	private static final String TAG = "s4eChartBoost";
	
	public native void s4eChartBoostInterstitialStarted(int i);
	public native void s4eChartBoostInterstitialEndedDismissed(int i);
	public native void s4eChartBoostInterstitialEndedClosed(int i);
	public native void s4eChartBoostInterstitialEndedClicked(int i);
	public native void s4eChartBoostInterstitialReceived(int i);
	public native void s4eChartBoostInterstitialReceivedError(int i);
	
	public native void s4eChartBoostRewardedVideoStarted(int i);
	public native void s4eChartBoostRewardedVideoEndedDismissed(int i);
	public native void s4eChartBoostRewardedVideoEndedClosed(int i);
	public native void s4eChartBoostRewardedVideoEndedSuccess(int i);
	public native void s4eChartBoostRewardedVideoEndedClicked(int i);
	public native void s4eChartBoostRewardedVideoReceived(int i);
	public native void s4eChartBoostRewardedVideoReceivedError(int i);

	private static int S4ECHARTBOOST_ERROR_NONE = 0;
    private static int S4ECHARTBOOST_ERROR_INTERSTITIAL_FAIL = 1;
	private static int S4ECHARTBOOST_ERROR_REWARDED_VIDEO_FAIL =2;
	private static int S4ECHARTBOOST_ERROR_MOREAPPS_FAIL =3;	
	private static int S4ECHARTBOOST_ERROR_RECORDCLICK_FAIL =4;

	/**
	 * Read only by s4eChartBoostStartSession, so both setters must be called before it.
	 */
	private static String APP_ID = null;
	private static String APP_SIGNATURE = null;
	
	/**
	 * Null is ignored and keeps any earlier value; the signature setter behaves the same.
	 */
	public void s4eChartBoostSetAppID(String appID) {
		if(appID != null) {
			Log.i(TAG, "Setting Chartboost app ID to " + appID);
			APP_ID = appID;
		}
	}
	
	public void s4eChartBoostSetAppSignature(String appSignature) {
		if(appSignature != null) {
			Log.i(TAG, "Setting Chartboost app signature");
			APP_SIGNATURE = appSignature;
		}
	}
	
    /**
     * Session start. 
     */
    public void s4eChartBoostStartSession(){ 
    	// Set the activity var
	  activity = LoaderActivity.m_Activity;
	  	  
	  // Start the Chartboost session
	  Chartboost.startWithAppId(LoaderActivity.m_Activity, APP_ID, APP_SIGNATURE);
	  Chartboost.setDelegate(chartBoostDelegate);

	  // Lifecycle calls follow Android order, onCreate then onStart. Resume, pause and destroy
	  // come later from the s4e methods below.
	  Chartboost.onCreate(LoaderActivity.m_Activity);
	  Chartboost.onStart(LoaderActivity.m_Activity);
	
    } 

     /**
     * Cache interstitial ad. 
     */
	 public void s4eChartBoostCacheInterstitial(final String locationName) {
		 Log.i(TAG, "CACHE INTERSTITIAL");
 		// Caching ahead lets a later show at the same location display without waiting for a
 		// download.
 		Chartboost.cacheInterstitial(locationName);
     }
     
     /**
      * Show interstitial ad. 
      */
     public void s4eChartBoostShowInterstitial(final String locationName) { 	
         Log.i(TAG, "SHOW INTERSTITIAL");
          Chartboost.showInterstitial(locationName);
     } 


     /**
     * Cache rewarded video ad. 
     */
     public void s4eChartBoostCacheRewardedVideo(final String locationName) {
 		 Log.i(TAG, "CACHE REWARDED VIDEO");
        Chartboost.cacheRewardedVideo(locationName);
     }

     /**
      * Show rewarded video ad. 
      */
      public void s4eChartBoostShowRewardedVideo(final String locationName) {
         Log.i(TAG, "SHOW REWARDED VIDEO");
          Chartboost.showRewardedVideo(locationName);
      } 

     /**
     * Cache More Apps ad. 
     */
     public void s4eChartBoostCacheMoreApps(final String locationName) {
 		    Log.i(TAG, "CACHE MORE APPS");
        Chartboost.cacheMoreApps(locationName);
     }

     /**
      * Show More Apps ad. 
      */
      public void s4eChartBoostShowMoreApps(final String locationName) {
         Log.i(TAG, "SHOW MORE APPS");
          Chartboost.showMoreApps(locationName);
      } 


    
    /**
     * s4e calls onResume of Chartboost
     */
	public void s4eChartBoostResume() {
		// Resume, suspend and destroy forward lifecycle events for LoaderActivity.m_Activity, the
		// same activity the session was started with.
		Log.i(TAG, "s4eChartBoostResume");
         Chartboost.onResume(LoaderActivity.m_Activity);

    } 
    
    /**
     * s4e calls onPause of Chartboost
     */
	public void s4eChartBoostSuspend(){
		Log.i(TAG, "s4eChartBoostSuspend");
        Chartboost.onPause(LoaderActivity.m_Activity);
    } 
    
    /**
     * s4e calls onDestroy of Chartboost
     */
	public void s4eChartBoostDestroy(){
		Log.i(TAG, "s4eChartBoostDestroy");
        Chartboost.onDestroy(LoaderActivity.m_Activity);

    } 
    
    /**
     * s4e calls onBackPressed of Chartboost
     */
	public boolean s4eChartBoostKeyBackPressed(){
		Log.i(TAG, "s4eChartBoostKeyBackPressed");
           // Chartboost's answer is returned so the caller can tell whether an ad handled the back
           // press.
           return Chartboost.onBackPressed();

    } 

    
    /**
     * Every should* hook returns true, so no request or display is ever blocked. The native side
     * is notified on display, cache, load failure, dismiss, close and click.
     */
    private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {
    	
    	@Override
    	/*
    	 * Called before requesting an interstitial via the Chartboost API server. 
    	 */
    	public boolean shouldRequestInterstitial(String locationName) { 			
    		Log.i(TAG, "ChartboostDelegate::shouldRequestInterstitial in location: " + locationName);
    		return true;
    	}
    	
    	@Override
    	/*
    	 * Called before an interstitial will be displayed on the screen.
    	 */
    	public boolean shouldDisplayInterstitial(String locationName) { 			
    		Log.i(TAG, "ChartboostDelegate::shouldDisplayInterstitial in location: " + locationName);
			// Started is reported before the interstitial actually appears, because this hook runs
			// ahead of display.
			s4eChartBoostInterstitialStarted(0);
    		return true;
    	}
    	
    	@Override
    	/*
    	 * Called after an interstitial has been displayed on the screen.
    	 */
    	public void didDisplayInterstitial(String locationName) { 		    		
    		Log.i(TAG, "ChartboostDelegate::didDisplayInterstitial in location: " + locationName);    		
    	}
    	
    	@Override
    	/*
    	 * Called after an interstitial has been loaded and cached locally.
    	 */
    	public void didCacheInterstitial(String locationName) { 		    		
    		Log.i(TAG, "ChartboostDelegate::didCacheInterstitial in location: " + locationName);
			s4eChartBoostInterstitialReceived(0);
    	}
     	
    	@Override
    	/*
    	 * Called after an interstitial has attempted to load but failed.
    	 */
    	public void didFailToLoadInterstitial(String locationName,  CBError.CBImpressionError error) {		
    		Log.i(TAG, "ChartboostDelegate::didFailToLoadInterstitial in location: " + locationName + " with error: " + error.name());
			// The error kind is only logged; the native side gets 0 with no error detail.
			s4eChartBoostInterstitialReceivedError(0);
    	}
    	
    	@Override
    	/*
    	 * Called after the interstitial has been dismissed.
    	 */
    	public void didDismissInterstitial(String locationName) { 
    		Log.i(TAG, "ChartboostDelegate::didDismissInterstitial in location: " + locationName);
			s4eChartBoostInterstitialEndedDismissed(0);
    	}

    	@Override
    	/*
    	 * Called after the interstitial has been closed.
    	 */
    	public void didCloseInterstitial(String locationName) { 
    		Log.i(TAG, "ChartboostDelegate::didCloseInterstitial in location: " + locationName);
			s4eChartBoostInterstitialEndedClosed(0);
    	}

    	@Override
    	/*
    	 * Called after an interstitial has been clicked.
    	 */
    	public void didClickInterstitial(String locationName) { 
    		Log.i(TAG, "ChartboostDelegate::didClickInterstitial in location: " + locationName);
			s4eChartBoostInterstitialEndedClicked(0);
    	}

    	@Override
    	/*
    	 * Called before a rewarded video will be displayed on the screen.
    	 */
    	public boolean shouldDisplayRewardedVideo(String locationName) { 
    		Log.i(TAG, "ChartboostDelegate::shouldDisplayRewardedVideo in location: " + locationName);
			// As with interstitials, started is reported before the video appears.
			s4eChartBoostRewardedVideoStarted(0);
    		return true;
    	}
    	
    	@Override
    	/*
    	 * Called after a rewarded video has been displayed on the screen.
    	 */
    	public void didDisplayRewardedVideo(String locationName) {
    		Log.i(TAG, "ChartboostDelegate::didDisplayRewardedVideo in location: " + locationName);
    	}

    	@Override
    	/*
    	 * Called after a rewarded video has been loaded and cached locally.
    	 */
    	public void didCacheRewardedVideo(String locationName) {
    		Log.i(TAG, "ChartboostDelegate::didCacheRewardedVideo in location: " + locationName);
			s4eChartBoostRewardedVideoReceived(0);
    	} 	
    	@Override
    	/*
    	 * Called after a rewarded video has attempted to load but failed.
    	 */
    	public void didFailToLoadRewardedVideo(String locationName,  CBError.CBImpressionError error) {
    		Log.i(TAG, "ChartboostDelegate::didFailToLoadRewardedVideo in location: " + locationName + " with error: " + error.name());
			s4eChartBoostRewardedVideoReceivedError(0);
    	}
    	
    	@Override
    	/*
    	 * Called after the rewarded video has been dismissed.
    	 */
    	public void didDismissRewardedVideo(String locationName) { 
    		Log.i(TAG, "ChartboostDelegate::didDismissRewardedVideo in location: " + locationName);
			s4eChartBoostRewardedVideoEndedDismissed(0);
    	}

    	@Override
    	/*
    	 * Called after a rewarded video has been closed. 
    	 */
    	public void didCloseRewardedVideo(String locationName) {
    		Log.i(TAG, "ChartboostDelegate::didCloseRewardedVideo in location: " + locationName);
			s4eChartBoostRewardedVideoEndedClosed(0);
    	}

    	@Override
    	/*
    	 * Called after a rewarded video has been clicked.
    	 */
    	public void didClickRewardedVideo(String locationName) { 
    		Log.i(TAG, "ChartboostDelegate::didClickRewardedVideo in location: " + locationName);
			s4eChartBoostRewardedVideoEndedClicked(0);
    	}

    	@Override
    	/*
    	 * Called after a rewarded video has been viewed completely and user is to be given the
		 * reward.
    	 */
    	public void didCompleteRewardedVideo(String locationName, int reward) { 
    		Log.i(TAG, "ChartboostDelegate::didCompleteRewardedVideo with reward: " + reward + " in location: " + locationName);
			// The only callback that passes a real value: the reward amount for this location.
			s4eChartBoostRewardedVideoEndedSuccess(reward);
    	}

	};
	
	private Activity activity;
	 

}
