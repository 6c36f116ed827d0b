/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. The SDK itself is the host of the adapters; it hands each one its
 * network settings and its event handler.
 */
package com.tapdaq.sdk.adnetworks;

import android.app.Activity;

import com.tapdaq.sdk.adrequest.TDAdRequest;
import com.tapdaq.sdk.analytics.TMStatsManager;

public class TapdaqAd {
    private final TDAdRequest request;
    private final String network;

    public TapdaqAd(TMStatsManager statsManager, TDAdRequest request, String network) {
        this.request = request;
        this.network = network;
    }

    /** The SDK would time the load out; here loads answer at once. */
    public TapdaqAd withTimeout(Activity activity, TDAdRequest request) { return this; }

    public TDAdRequest getAdRequest() { return request; }
    public int getType() { return request.getType(); }
}
