/*
 * Stand-in for the YouAppi ad network SDK (not served here): only what TMYouAppiAdapter calls.
 * A load finds an ad only where a test has served one, and a shown ad plays to its end.
 */
package com.youappi.sdk;

import com.youappi.sdk.ads.YAInterstitialAd.InterstitialAdListener;

/** One ad unit's ad: loaded from what was served, then played once. */
public abstract class BaseAd {
    private final String adUnitId;
    private Boolean clicked;

    protected BaseAd(String adUnitId) { this.adUnitId = adUnitId; }

    protected abstract InterstitialAdListener listener();

    public boolean isAvailable() { return clicked != null; }

    public void load() {
        clicked = YouAPPi.getInstance().take(adUnitId);
        if (clicked != null) listener().onLoadSuccess(adUnitId);
        else listener().onLoadFailure(adUnitId, YAErrorCode.NO_FILL, null);
    }

    public void show() {
        InterstitialAdListener l = listener();
        if (clicked == null) {
            l.onShowFailure(adUnitId, YAErrorCode.AD_NOT_READY, null);
            return;
        }
        boolean click = clicked;
        clicked = null;
        l.onAdStarted(adUnitId);
        l.onVideoStart(adUnitId);
        if (click) l.onAdClick(adUnitId);
        l.onVideoEnd(adUnitId);
        played(adUnitId);
        l.onAdEnded(adUnitId);
    }

    /** Called once the video has played to its end. */
    protected void played(String adUnitId) { }
}
