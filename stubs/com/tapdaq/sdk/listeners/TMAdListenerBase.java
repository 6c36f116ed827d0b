/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. Init succeeds; loads answer "no fill" unless a test hands an ad to
 * Tapdaq.serve first.
 */
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;
import com.tapdaq.sdk.common.TMAdError;

public interface TMAdListenerBase {
    void didLoad();
    void didLoad(TDMediatedNativeAd ad);
    void didFailToLoad(TMAdError error);
    void willDisplay();
    void didDisplay();
    void didFailToDisplay(TMAdError error);
    void didClick();
    void didClose();
    void didRefresh();
    void didFailToRefresh(TMAdError error);
}
