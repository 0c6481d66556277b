import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.supersonic.mediationsdk.integration.IntegrationHelper;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import java.io.IOException;

/**
 * Bridge between native game code and the Supersonic mediation SDK. Init and ad state live in
 * static fields, but the SDK handle is per instance, so one instance must be started, initialised
 * and used.
 */
class IronSourceMobile {

	
  final static String TAG = "IronMY";
  
  
  static String mAppKey;
 
  static boolean needLog = false;
  
  private Supersonic mMediationAgent;
  
  public native void RVAdRewardedCallback(int id,int amount);
  
  private String rewardName;
  
  private int rewardAmount;
  
  private int placementId;
  
  private String placementName;
  
  /**
   * Rewarded video show state: 3 while a video is being shown, 0 otherwise. The close and
   * show-failed callbacks reset it.
   */
  static int state_RV = 0;
  
  /**
   * Interstitial state: 0 idle, 1 loading, 2 ready, 3 showing. requestInt moves 0 to 1,
   * onInterstitialReady moves it to 2 and showInt moves 2 to 3. Load failure, show failure or
   * close return it to 0.
   */
  static int state_Int = 0;
  
  /**
   * -1 means init was never requested.
   */
  static int InterInitState = -1; //0 = pending
  //1 = Ok
  //2 = Fail
  
  static int RVInitState = -1; //0 = pending
  //1 = Ok
  //2 = Fail
  
  static boolean RVenabled = false;
	  
  static String mUserId = null;
	
  /**
   * Gets the SDK instance and starts resolving the user id in the background, so it must run
   * before IronInit. Runtime errors from the SDK here are only logged.
   */
  void IronStart(String appKey, boolean isLog) {
	    needLog = isLog;
	    if(needLog) Log.i(TAG, "!!! IronStart("+appKey+")");
	 
	    try{
 	    	mMediationAgent = SupersonicFactory.getInstance();
	    	mAppKey = appKey;
	    	
	    	// Resolve the user id off the main thread: advertising id, falling back to ANDROID_ID
	    	final Thread thread = new Thread(new Runnable() {
		          public void run() {                
		            try {
		            	// This runs on a worker thread, so mUserId stays null until it finishes,
		            	// and IronInit refuses to start until then.
		            	mUserId = 
		            	AdvertisingIdClient.getAdvertisingIdInfo(LoaderActivity.m_Activity).getId();
					} catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | NullPointerException e) {
						 // Any failure to read the advertising id, including a null result, falls
						 // back to ANDROID_ID.
						 mUserId = Settings.Secure.getString(LoaderActivity.m_Activity.getContentResolver(), Settings.Secure.ANDROID_ID);
					}
		            if(needLog) Log.i(TAG,"!!! mUserId = ("+mUserId+")");
		          }
		        });
		        thread.start();

	      IntegrationHelper.validateIntegration(LoaderActivity.m_Activity);
	      
 	  }catch (RuntimeException ex) {
	      if(needLog) Log.i(TAG,"!!! IronStart.start()!!! "+ex);
	  }
	  if(needLog) Log.i(TAG,"!!! IronStart() -----------");
  }
  
  /**
   * Returns true only on the call that starts init. It returns false if no type is asked for, the
   * user id is not resolved yet, or init was already requested. Both states must still be -1, so
   * requesting one type blocks the other later. Results arrive through the listeners.
   */
  public boolean IronInit(boolean initInterstitial, boolean initRewardedVideo){
	  boolean status = false;
	  if((initInterstitial || initRewardedVideo) && mUserId != null && InterInitState == -1 && RVInitState == -1){//do once!
		
		  
		if (needLog) Log.i(TAG, "!!! initInter()");
	  
	  
	      if(initInterstitial){
	    	 InterInitState = 0;
	    	 mMediationAgent.setInterstitialListener(mInterstitialListener);
             mMediationAgent.initInterstitial(LoaderActivity.m_Activity, mAppKey, mUserId);
	      }
          if(initRewardedVideo){
        	  RVInitState = 0;  
        	  mMediationAgent.setRewardedVideoListener(mRewardedVideoListener);
        	  
	    	  mMediationAgent.initRewardedVideo(LoaderActivity.m_Activity, mAppKey, mUserId);  
          } 
          
          status = true;
	    
	  }
	  return status;
  }

  /**
   * Loads only when init succeeded and no interstitial is loading, ready or showing.
   */
  public void requestInt(){
	  if(mMediationAgent != null && InterInitState == 1){
		  if(needLog)Log.i(TAG,"!!! requestInt...");
		  if(state_Int == 0){
			  // Marked loading before the call so repeated requests do not load twice.
			  state_Int = 1;
	    	try {
				mMediationAgent.loadInterstitial();
			  }catch (RuntimeException ex) {
				 if(needLog)Log.i(TAG,"!!! requestInt() Exception from SDK "+ ex);
			     // Back to idle so a later request can retry.
			     state_Int = 0;
			  } 
		  }
	  }	  
  }
  
  /**
   * Shows only an interstitial that reported ready. A null placement name shows nothing and keeps
   * the state.
   */
  public void showInt(String pname){
	  if(mMediationAgent != null && InterInitState == 1){
		  if(needLog)Log.i(TAG,"!!! state_Int="+state_Int);
		  if(state_Int == 2 && pname != null){
			  if(needLog)Log.i(TAG,"!!! showInt... "+pname);
			  // Marked showing first so calls during display are ignored. The close or show-failed
			  // callback resets it to idle.
			  state_Int = 3;
			  try {
				mMediationAgent.showInterstitial(pname);
			  }
			  catch(Exception e) {
				  e.printStackTrace();
				  state_Int = 0;
			  }
	      }
	  else { 
		  if(state_Int == 3 && needLog) Log.i(TAG,"!!! showInt() state_Int == 3");
	  }
	  }
	  else {
		  if(mMediationAgent == null && needLog) Log.i(TAG,"!!! mMediationAgent == null");
		  if(InterInitState != 1 && needLog) Log.i(TAG,"!!! InterInitState="+InterInitState);
	  }
  }
  
  /**
   * Acts only when a video is available and none is already showing. An unknown placement name
   * gives a null placement and nothing is shown.
   */
  public void showRV(String pname){
	  if(RVenabled && state_RV != 3){
		  if(needLog)Log.i(TAG,"!!! showRV... "+pname);
		  state_RV = 3;
		  try {
			  Placement placement = mMediationAgent.getRewardedVideoPlacementInfo(pname);
			  if(placement !=null){
			  mMediationAgent.showRewardedVideo(placement.getPlacementName());
			  }
			  else {
				  if(needLog)Log.i(TAG,"!!! placement is null");
				  state_RV = 0;
			  }
		  }
		  catch(Exception e) {
			  e.printStackTrace();
			  state_RV = 0;
		  }
	  }
  }
  
  public boolean RV_Playable(){
	  return RVenabled;  
  }
  
  
  /**
   * Returns true at the first network of any type reporting CONNECTED, false otherwise. Lollipop
   * and later enumerate Network objects; older versions use getAllNetworkInfo.
   */
  public boolean isConnectingToInternet(){
	  
	        ConnectivityManager connectivity = 
	                             (ConnectivityManager) LoaderActivity.m_Activity.getApplicationContext()
	                              .getSystemService(Context.CONNECTIVITY_SERVICE);
	          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	            Network[] networks = connectivity.getAllNetworks();
	            NetworkInfo networkInfo;
	            for (Network network : networks) {
	                networkInfo = connectivity.getNetworkInfo(network);
	                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
	                	System.out.println("!!! Network 111");
	                	return true;
	                }
	            }
	          }else {
	            if (connectivity != null) {
	                NetworkInfo[] info = connectivity.getAllNetworkInfo();
	                if (info != null) {
	                    for (NetworkInfo infoN : info) {
	                        if (infoN.getState() == NetworkInfo.State.CONNECTED){
	                        	 System.out.println("!!! Network NETWORKNAME: " + infoN.getTypeName());
	                            return true;
	                        }
	                    }
	                }
	            }
	            }
	        return false;
	  }
  
  InterstitialListener mInterstitialListener = new InterstitialListener() { 
  /**
 * Invoked when Interstitial initialization has succeeded.
 */
  @Override
  public void onInterstitialInitSuccess() {
      if(needLog)Log.i(TAG,"!!! onInterstitialInitSuccess");
      InterInitState = 1;
  }

  /**
 * Invoked when Interstitial Ad Initialization process has failed
 */
  @Override
  public void onInterstitialInitFailed(SupersonicError error) {
      if(needLog)Log.i(TAG,"!!! onInterstitialInitFailed: "+error.getErrorMessage());
      InterInitState = 2;
  }

  /**
 * Invoked when Interstitial Ad is ready to be shown after load function was called.
 */
  @Override
  public void onInterstitialReady() {
	  if(needLog)Log.i(TAG,"!!! onInterstitialReady");
	  state_Int = 2;
  }

  /**
 * Invoked when an Interstitial Ad failed to load
 * @param error - An object which represents the reason of the failure
 */
  @Override
  public void onInterstitialLoadFailed(SupersonicError error) {
	  if(needLog)Log.i(TAG,"!!! onInterstitialLoadFailed: "+error.getErrorMessage());
	  state_Int = 0;
  }

  /**
 * Invoked when the user clicked the Interstitial Ad.
 */
  @Override
  public void onInterstitialClick() {
	  if(needLog)Log.i(TAG,"!!! onInterstitialClick");
  }

  /**
 * Invoked when the user closed the Interstitial Ad.
*/
  @Override
   public void onInterstitialClose() {
	   if(needLog)Log.i(TAG,"!!! onInterstitialClose");
 	   state_Int = 0;
  }

  @Override
  public void onInterstitialOpen() {
	  if(needLog)Log.i(TAG,"!!! onInterstitialOpen");
  }

  /**
 * Invoked when an Interstitial Ad failed to show.
 */
  @Override
  public void onInterstitialShowFailed(SupersonicError error) {
	  if(needLog)Log.i(TAG,"!!! onInterstitialShowFailed: "+error.getErrorCode()+", "+error.getErrorMessage());
	  state_Int = 0;
  }

  /**
 * Invoked when the Interstitial Ad was shown.
 */ 
  @Override
  public void onInterstitialShowSuccess() {
	  if(needLog)Log.i(TAG,"!!! onInterstitialShowSuccess");
  }


    };
    
    RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {

    		  /**
  * Invoked when Rewarded Video initialization process has succeeded.
       */
      @Override
      public void onRewardedVideoInitSuccess() {
    	  if(needLog)Log.i(TAG,"!!! onRewardedVideoInitSuccess");
    	  RVInitState = 1;	  
      }

      /**
  * Invoked when Rewarded Video initialization process has failed.
  * @param error - The reason for the error
       */
      @Override
      public void onRewardedVideoInitFail(SupersonicError error) {
    	  int errorCode = error.getErrorCode();
          String errorMessage = error.getErrorMessage();
    	  if(needLog)Log.i(TAG,"!!! onRewardedVideoInitFail: "+errorMessage+", "+errorCode+", "+error.getErrorMessage());
    	  RVInitState = 2;	  
      }

      /**
  * Invoked when a Rewarded Video failed to show
  * @param error - An object which represents the reason of showFailed
       */
      @Override
      public void onRewardedVideoShowFail(SupersonicError error) {
    	if(needLog)Log.i(TAG,"!!! onRewardedVideoShowFail: "+error.getErrorCode()+", "+error.getErrorMessage());
        state_RV = 0;  
      }



      /**
  * Invoked when the RewardedVideo ad view has opened.
       */
      @Override
      public void onRewardedVideoAdOpened() {
    	if(needLog)Log.i(TAG,"!!! onRewardedVideoAdOpened");
      }

      /**
  * Invoked when the RewardedVideo ad view is about to be closed.
       */
      @Override
      public void onRewardedVideoAdClosed() {
    	  if(needLog)Log.i(TAG,"!!! onRewardedVideoAdClosed");
    	  state_RV = 0;  
      }
            /**
   * Invoked when there is a change in the ad availability status.
   * 
   * @param available - true when rewarded videos are available, false otherwise.
   */
      @Override
      public void onVideoAvailabilityChanged(boolean available) {
    	  
          if(needLog)Log.i(TAG,"!!! onVideoAvailabilityChanged");
    	  // RV_Playable returns this value and showRV checks it.
    	  RVenabled = available;	  
      }

      
      /** The Rewarded Video ad view has started to play
       * 
       */
      @Override
      public void onVideoStart() {
          if(needLog)Log.i(TAG,"!!! onVideoStart");
      }

      /**
   * Invoked when the video ad finishes playing.
   */

      @Override
      public void onVideoEnd() {
          if(needLog)Log.i(TAG,"!!! onVideoEnd");
      }

      /**
   * Invoked when the user completed the video and should be rewarded. 
   * 
   * @param placement - the Placement the user completed a video from.
   */
      @Override
      public void onRewardedVideoAdRewarded(Placement placement) {
    	  if(needLog)Log.i(TAG,"!!! onRewardedVideoAdRewarded");
    	    rewardName = placement.getRewardName();
    	    rewardAmount = placement.getRewardAmount();
			placementId = placement.getPlacementId();
			placementName = placement.getPlacementName();
			// The native side receives the placement id and reward amount; the reward name and
			// placement name are only kept and logged.
			RVAdRewardedCallback(placementId,rewardAmount);
    	  
          if(needLog)Log.i(TAG,"!!! onRewardedVideoAdRewarded, "+ rewardName +", "+
        		  rewardAmount + ", PLACEMENT: " + placementName + ", " + placementId );
      }

    };

}
