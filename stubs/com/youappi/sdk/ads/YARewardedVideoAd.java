/*
 * Stand-in for the YouAppi ad network SDK (not served here): only what TMYouAppiAdapter calls.
 * A load finds an ad only where a test has served one, and a shown ad plays to its end.
 */
package com.youappi.sdk.ads;

import com.youappi.sdk.BaseAd;

public class YARewardedVideoAd extends BaseAd {
    private RewardedVideoAdListener listener;

    public YARewardedVideoAd(String adUnitId) { super(adUnitId); }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

    @Override
    protected RewardedVideoAdListener listener() { return listener; }

    @Override
    protected void played(String adUnitId) { listener.onRewarded(adUnitId); }

    public interface RewardedVideoAdListener extends YAInterstitialAd.InterstitialAdListener {
        void onRewarded(String adUnitId);
    }
}
