/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. The SDK itself is the host of the adapters; it hands each one its
 * network settings and its event handler.
 */
package com.tapdaq.sdk.adrequest;

public class TDAdRequest {
    private final int type;
    private final String adUnitId;

    /** type 3 is a rewarded video. */
    public TDAdRequest(int type, String adUnitId) {
        this.type = type;
        this.adUnitId = adUnitId;
    }

    public int getType() { return type; }
    public String getAdUnitId() { return adUnitId; }
}
