/*
 * Plays one scripted session of both ad bridges and prints logs and native calls instead of
 * asserting, as a readable trace. The order is the one the bridges need: the activity first, since
 * m_Activity is what the settings and the bridges use; the device's and accounts' values before
 * any bridge call; IronStart until mUserId is set before IronInit; a request before the
 * interstitial show; and a Chartboost id, signature and session before any cache.
 */
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.chartboost.sdk.Chartboost;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.jalrorel.s4eChartBoost.s4eChartBoost;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the game does and plays the native code's part: launches LoaderActivity, which
 * brings up Main, then calls the bridges. Logs and what the native side receives are printed.
 * Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
    @Test
    public void start() throws Exception
    {
        // Sends Robolectric's log output, including the SDK and bridge logs, to standard output as
        // it happens.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(LoaderActivity.class).setup();
        // Prints which Application class the launch used; MainTest expects Main.
        System.out.println("Application: " + LoaderActivity.m_Activity.getApplication().getClass().getName());

        // What the device and the ad-network accounts hold.
        Settings.Secure.putString(LoaderActivity.m_Activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-0042");
        ConnectivityManager connectivity = LoaderActivity.m_Activity.getSystemService(ConnectivityManager.class);
        // Gives isConnectingToInternet a connected Wi-Fi network to find.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Both placements are registered, so each showRV below should pay: id 1 with 100, then id
        // 2 with 1.
        SupersonicFactory.getInstance().addRewardedVideoPlacement(new Placement(1, "DoubleCoins", "Coins", 100));
        SupersonicFactory.getInstance().addRewardedVideoPlacement(new Placement(2, "ExtraLife", "Lives", 1));
        // The Bonus rewarded video pays 50 when it is shown.
        Chartboost.setRewardedVideoReward("Bonus", 50);

        IronSourceMobile iron = new IronSourceMobile();
        System.out.println("isConnectingToInternet: " + iron.isConnectingToInternet());
        iron.IronStart("app-key-1", true);
        // Unlike the test helper, this waits with no limit, so a start that never sets the user id
        // hangs the run.
        while (IronSourceMobile.mUserId == null)
            Thread.sleep(10);
        System.out.println("IronInit: " + iron.IronInit(true, true));
        iron.requestInt();
        iron.showInt("Level_Complete");
        System.out.println("RV_Playable: " + iron.RV_Playable());
        iron.showRV("DoubleCoins");
        iron.showRV("ExtraLife");

        s4eChartBoost chartboost = new s4eChartBoost();
        chartboost.s4eChartBoostSetAppID("cb-app-id");
        chartboost.s4eChartBoostSetAppSignature("cb-signature");
        chartboost.s4eChartBoostStartSession();
        chartboost.s4eChartBoostCacheInterstitial("Level");
        chartboost.s4eChartBoostShowInterstitial("Level");
        // The interstitial shown at Level is still on screen, so this back closes it and prints
        // true.
        System.out.println("back: " + chartboost.s4eChartBoostKeyBackPressed());
        chartboost.s4eChartBoostCacheRewardedVideo("Bonus");
        // While suspended, the show is expected to fail with a paused error, but the video stays
        // cached, since Chartboost.take returns before removing it; after resume the same show
        // succeeds.
        chartboost.s4eChartBoostSuspend();
        chartboost.s4eChartBoostShowRewardedVideo("Bonus");
        chartboost.s4eChartBoostResume();
        chartboost.s4eChartBoostShowRewardedVideo("Bonus");
        // The first back closes the rewarded video and prints true; the second finds nothing on
        // screen and prints false.
        System.out.println("back: " + chartboost.s4eChartBoostKeyBackPressed());
        System.out.println("back: " + chartboost.s4eChartBoostKeyBackPressed());
        // Ends the Chartboost session for the activity, which clears what was cached.
        chartboost.s4eChartBoostDestroy();
    }
}
