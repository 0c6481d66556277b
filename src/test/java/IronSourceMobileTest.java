/*
 * Checks the IronSourceMobile bridge under Robolectric through its static fields, the messages
 * logged under its TAG and the native calls recorded in NativeSide.received. Every ad test keeps
 * one order: start with an app key and wait for the user id, then IronInit for the wanted ad
 * types, then request and show. The Supersonic classes answer each call at once through the
 * listeners, so each assertion can follow its call directly.
 */
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import nativeside.NativeSide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IronSourceMobileTest
{
    private IronSourceMobile iron;

    @Before
    public void setUp()
    {
        // The bridge keeps this state in static fields that outlive one test, so each test starts
        // from these values: no ad loaded, both init states at -1 (the value before any IronInit;
        // the tests read 1 after success and 2 after failure), rewarded video off and no user id.
        IronSourceMobile.state_RV = 0;
        IronSourceMobile.state_Int = 0;
        IronSourceMobile.InterInitState = -1;
        IronSourceMobile.RVInitState = -1;
        IronSourceMobile.RVenabled = false;
        IronSourceMobile.mUserId = null;
        // The record only ever grows, so it is emptied here to let each test compare the whole
        // list.
        NativeSide.received.clear();
        // Launching LoaderActivity sets LoaderActivity.m_Activity, whose content resolver the next
        // line writes to, so this must come first.
        Robolectric.buildActivity(LoaderActivity.class).setup();
        // This ANDROID_ID value is the user id that the start test expects.
        Settings.Secure.putString(LoaderActivity.m_Activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        iron = new IronSourceMobile();
    }

    /**
     * The loop ends as soon as mUserId is set or after 500 polls of 10 ms, about 5 seconds; a
     * start that never sets the id falls through and leaves the assertions to fail.
     */
    private void start(String appKey) throws InterruptedException
    {
        iron.IronStart(appKey, true);
        for (int i = 0; i < 500 && IronSourceMobile.mUserId == null; i++)
            Thread.sleep(10);
    }

    /**
     * Counts matching messages rather than testing for one, so an event logged twice reads 2.
     */
    private long logged(String message)
    {
        return ShadowLog.getLogsForTag(IronSourceMobile.TAG).stream().filter(log -> log.msg.contains(message)).count();
    }

    @Test
    public void startResolvesTheUserIdAndValidatesTheIntegration() throws Exception
    {
        start("key");

        assertEquals("device-7", IronSourceMobile.mUserId);
        // IntegrationHelper logs VERIFIED only when the manifest requests both INTERNET and
        // ACCESS_NETWORK_STATE, so this also checks the test manifest's permissions.
        assertEquals("Integration VERIFIED", ShadowLog.getLogsForTag("IntegrationHelper").get(0).msg);
    }

    @Test
    public void initStartsOnceOnlyWithATypeAndAUserId() throws Exception
    {
        // Before any start there is no user id, so init is expected to refuse; after the start,
        // asking for neither ad type also returns false.
        assertFalse(iron.IronInit(true, true));
        start("key");
        assertFalse(iron.IronInit(false, false));

        // With both types the init runs and both states read 1; an identical second call returns
        // false, so the init is not repeated.
        assertTrue(iron.IronInit(true, true));
        assertEquals(1, IronSourceMobile.InterInitState);
        assertEquals(1, IronSourceMobile.RVInitState);
        assertFalse(iron.IronInit(true, true));
    }

    @Test
    public void initWithAnEmptyAppKeyFails() throws Exception
    {
        start("");

        // IronInit still returns true because a user id exists, but Supersonic rejects the empty
        // app key and both init listeners report failure, which the bridge is expected to record
        // as 2.
        assertTrue(iron.IronInit(true, true));
        assertEquals(2, IronSourceMobile.InterInitState);
        assertEquals(2, IronSourceMobile.RVInitState);
    }

    @Test
    public void interstitialShowsOnlyWhenReadyAndNamed() throws Exception
    {
        start("key");
        iron.IronInit(true, false);
        // Nothing has been requested yet, so Supersonic.showInterstitial reports a show failure
        // and no open is logged.
        iron.showInt("Level_Complete");
        assertEquals(0, logged("onInterstitialOpen"));

        iron.requestInt();
        // loadInterstitial succeeds at once, leaving state 2; a null placement name is expected to
        // leave that state untouched and show nothing.
        assertEquals(2, IronSourceMobile.state_Int);
        iron.showInt(null);
        assertEquals(2, IronSourceMobile.state_Int);

        iron.showInt("Level_Complete");
        // The named show runs open, show success and close within one call, so each is logged once
        // and the state returns to 0.
        assertEquals(1, logged("onInterstitialOpen"));
        assertEquals(1, logged("onInterstitialClose"));
        assertEquals(0, IronSourceMobile.state_Int);
    }

    @Test
    public void rewardedVideoPaysOnlyARegisteredPlacement() throws Exception
    {
        // Placement 7, named Bonus, pays 25; it must be added before the show, since
        // showRewardedVideo looks the name up in the shared Supersonic instance.
        SupersonicFactory.getInstance().addRewardedVideoPlacement(new Placement(7, "Bonus", "Coins", 25));
        start("key");
        iron.IronInit(false, true);
        // Expected true because initRewardedVideo reports the video available right after a
        // successful init.
        assertTrue(iron.RV_Playable());

        iron.showRV("Unknown");
        // An unregistered name makes showRewardedVideo fail before any reward, so nothing reaches
        // the native side.
        assertEquals(List.of(), NativeSide.received);
        iron.showRV("Bonus");
        // The reward callback hands the bridge placement 7, and the native side receives its id 7
        // and amount 25.
        assertEquals(List.of("RVAdRewardedCallback(7, 25)"), NativeSide.received);
    }

    @Test
    public void internetNeedsAConnectedNetwork()
    {
        ShadowConnectivityManager connectivity = shadowOf(LoaderActivity.m_Activity.getSystemService(ConnectivityManager.class));
        // Starting from no networks makes the result depend only on the networks added below.
        connectivity.clearAllNetworks();
        connectivity.addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The only network is a disconnected Wi-Fi one, so the check is expected false; adding a
        // connected mobile network makes it true.
        assertFalse(iron.isConnectingToInternet());

        connectivity.addNetwork(ShadowNetwork.newInstance(2), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(iron.isConnectingToInternet());
    }
}
