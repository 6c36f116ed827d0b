/*
 * Runs two mediation adapters, TMMaioAdapter and TMYouAppiAdapter, and checks the order of the
 * events they report to a shared handler. Each test initialises an adapter and loads once before
 * any ad exists, to get a load failure. It then hands the network one ad through its serve call
 * and loads again. Last, it shows twice, so the second show fails. The handler turns each callback
 * into a string in events, so one assertEquals checks the whole sequence at the end.
 */
package com.tapdaq.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tapdaq.sdk.STATUS;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.adnetworks.TapdaqAd;
import com.tapdaq.sdk.adrequest.TDAdRequest;
import com.tapdaq.sdk.common.TDAdEventHandler;
import com.tapdaq.sdk.common.TDAdapterStatus;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.model.config.TDNetwork;
import com.youappi.sdk.YouAPPi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import jp.maio.sdk.android.MaioAds;

/** Does the Tapdaq SDK's part as the adapters' host: initialise, load, show, and the events. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit builds a new instance of this class for each test, so every test starts with its own
     * activity and an empty events list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback appends one line; failures carry the error code, and load failures also the
     * message, as in "load failed 1020 No Ad loaded".
     */
    private final TDAdEventHandler handler = new TDAdEventHandler() {
        public void OnDidLoad(TapdaqAd ad) { events.add("load"); }
        public void OnDidFailToLoad(Activity a, TapdaqAd ad, TDAdRequest r, TMAdError e) { events.add("load failed " + e.getErrorCode() + " " + e.getErrorMessage()); }
        public void OnDidDisplay(Activity a, TapdaqAd ad) { events.add("display"); }
        public void OnDidFailToDisplay(TapdaqAd ad, TMAdError e) { events.add("display failed " + e.getErrorCode()); }
        public void OnDidClick(TapdaqAd ad) { events.add("click"); }
        public void OnDidClose(Activity a, TapdaqAd ad) { events.add("close"); }
        public void OnVideoComplete(TapdaqAd ad) { events.add("complete"); }
        public void OnRewardVerified(Activity a, TapdaqAd ad, boolean rewarded) { events.add("reward " + rewarded); }
    };

    @Test
    public void maioLoadsShowsOnceAndReportsItsEvents() {
        TMMaioAdapter maio = new TMMaioAdapter();
        maio.setAdEventHandler(handler);
        maio.initialise(activity, new TDNetwork("Maio", "media", null));
        // The state is READY as soon as initialise returns, with no callback to wait for.
        assertEquals(TDAdapterStatus.READY, maio.getState());

        TDAdRequest request = new TDAdRequest(3, "zone");
        // No ad has been served yet, so this load must report a failure rather than throw.
        maio.loadRewardedVideo(activity, request);
        MaioAds.serve("zone", true);
        maio.loadRewardedVideo(activity, request);
        maio.showRewardedVideo(activity, request);
        // The first show used up the loaded ad, so this one must report display failed 1020.
        maio.showRewardedVideo(activity, request);
        assertEquals(List.of("load failed 1020 No Ad loaded", "load", "display", "click", "reward true", "close",
                "display failed 1020"), events);
    }

    @Test
    public void youAppiNeedsAGdprStatusThenLoadsShowsOnceAndReportsItsEvents() {
        TMYouAppiAdapter youAppi = new TMYouAppiAdapter();
        youAppi.setAdEventHandler(handler);
        TDNetwork network = new TDNetwork("YouAppi", null, "key");
        // With the status UNKNOWN, initialise must fail with error 330; once it is set to TRUE, a
        // second initialise of the same adapter reaches READY.
        Tapdaq.getInstance().config().setUserSubjectToGdprStatus(STATUS.UNKNOWN);
        youAppi.initialise(activity, network);
        assertEquals(TDAdapterStatus.FAILED, youAppi.getState());
        assertEquals(330, youAppi.getError().getErrorCode());

        Tapdaq.getInstance().config().setUserSubjectToGdprStatus(STATUS.TRUE);
        youAppi.initialise(activity, network);
        assertEquals(TDAdapterStatus.READY, youAppi.getState());

        TDAdRequest request = new TDAdRequest(3, "unit");
        youAppi.loadRewardedVideo(activity, request);
        YouAPPi.getInstance().serve("unit", true);
        youAppi.loadRewardedVideo(activity, request);
        youAppi.showRewardedVideo(activity, request);
        youAppi.showRewardedVideo(activity, request);
        // Unlike Maio, YouAppi reports complete before the reward, and its first load failure
        // carries code -1 with the message NO_FILL.
        assertEquals(List.of("load failed -1 NO_FILL", "load", "display", "click", "complete", "reward true", "close",
                "display failed 1020"), events);
    }
}
