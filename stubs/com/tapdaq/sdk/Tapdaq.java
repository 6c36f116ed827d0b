/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. Init succeeds; loads answer "no fill" unless a test hands an ad to
 * Tapdaq.serve first.
 */
package com.tapdaq.sdk;

import android.app.Activity;

import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListenerBase;
import com.tapdaq.sdk.listeners.TMInitListener;

import java.util.HashMap;
import java.util.Map;

public class Tapdaq {
    public static final String BANNER = "banner";
    public static final String VIDEO = "video";
    public static final String NATIVE = "native";
    private static final Tapdaq INSTANCE = new Tapdaq();

    private TapdaqConfig config = new TapdaqConfig();
    private boolean initialised;
    private final Map<String, Object> served = new HashMap<>();
    private final Map<String, Boolean> videoReady = new HashMap<>();

    public static Tapdaq getInstance() { return INSTANCE; }

    public TapdaqConfig config() { return config; }

    public boolean IsInitialised() { return initialised; }

    public void initialize(Activity activity, String appId, String clientKey, TapdaqConfig config, TMInitListener listener) {
        this.config = config;
        initialised = true;
        listener.didInitialise();
    }

    /** A test's own call: the next load of this format (BANNER, VIDEO or NATIVE) is filled with ad. */
    public void serve(String format, Object ad) { served.put(format, ad); }

    /** Takes the served ad of a format, or tells the listener there is no fill. */
    public Object fill(String format, TMAdListenerBase listener) {
        Object ad = served.remove(format);
        if (ad == null && listener != null) listener.didFailToLoad(new TMAdError(1020, "No fill"));
        return ad;
    }

    public void loadVideo(Activity activity, String placement, TMAdListenerBase listener) {
        if (fill(VIDEO, listener) != null) {
            videoReady.put(placement, true);
            if (listener != null) listener.didLoad();
        }
    }

    public boolean isVideoReady(Activity activity, String placement) {
        return Boolean.TRUE.equals(videoReady.get(placement));
    }

    /** Shows the loaded video, which the user watches and closes. */
    public void showVideo(Activity activity, String placement, TMAdListenerBase listener) {
        if (videoReady.remove(placement) == null) {
            if (listener != null) listener.didFailToDisplay(new TMAdError(1021, "No video ready"));
            return;
        }
        if (listener != null) {
            listener.willDisplay();
            listener.didDisplay();
            listener.didClose();
        }
    }

    public void loadNativeAd(Activity activity, String placement, TMAdListenerBase listener) {
        Object ad = fill(NATIVE, listener);
        if (ad != null && listener != null) listener.didLoad((TDMediatedNativeAd) ad);
    }

    public STATUS getUserSubjectToGdprStatus() { return config.getUserSubjectToGdprStatus(); }

    public STATUS getConsentStatus() { return config.getConsentStatus(); }

    public STATUS getAgeRestrictedUserStatus() { return config.getAgeRestrictedUserStatus(); }
}
