/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. The SDK itself is the host of the adapters; it hands each one its
 * network settings and its event handler.
 */
package com.tapdaq.sdk.common;

import android.app.Activity;

import com.tapdaq.sdk.adnetworks.TapdaqAd;
import com.tapdaq.sdk.adrequest.TDAdRequest;

/** Receives what an adapter reports about its ads. */
public interface TDAdEventHandler {
    void OnDidLoad(TapdaqAd ad);
    void OnDidFailToLoad(Activity activity, TapdaqAd ad, TDAdRequest request, TMAdError error);
    void OnDidDisplay(Activity activity, TapdaqAd ad);
    void OnDidFailToDisplay(TapdaqAd ad, TMAdError error);
    void OnDidClick(TapdaqAd ad);
    void OnDidClose(Activity activity, TapdaqAd ad);
    void OnVideoComplete(TapdaqAd ad);
    void OnRewardVerified(Activity activity, TapdaqAd ad, boolean rewarded);
}
