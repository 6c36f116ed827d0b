/*
 * Stand-in for the YouAppi ad network SDK (not served here): only what TMYouAppiAdapter calls.
 * A load finds an ad only where a test has served one, and a shown ad plays to its end.
 */
package com.youappi.sdk.ads;

import com.youappi.sdk.BaseAd;
import com.youappi.sdk.YAErrorCode;

public class YAInterstitialAd extends BaseAd {
    private InterstitialAdListener listener;

    public YAInterstitialAd(String adUnitId) { super(adUnitId); }

    public void setInterstitialAdListener(InterstitialAdListener listener) { this.listener = listener; }

    @Override
    protected InterstitialAdListener listener() { return listener; }

    public interface InterstitialAdListener {
        void onLoadSuccess(String adUnitId);
        void onLoadFailure(String adUnitId, YAErrorCode code, Exception e);
        void onShowFailure(String adUnitId, YAErrorCode code, Exception e);
        void onAdStarted(String adUnitId);
        void onAdClick(String adUnitId);
        void onAdEnded(String adUnitId);
        void onAdLeftApplication(String adUnitId);
        void onCardShow(String adUnitId);
        void onCardClose(String adUnitId);
        void onVideoStart(String adUnitId);
        void onVideoEnd(String adUnitId);
        void onVideoSkipped(String adUnitId, int position);
    }
}
