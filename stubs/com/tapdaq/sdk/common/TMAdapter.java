/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. The SDK itself is the host of the adapters; it hands each one its
 * network settings and its event handler.
 */
package com.tapdaq.sdk.common;

import android.app.Activity;
import android.content.Context;

import com.tapdaq.sdk.adrequest.TDAdRequest;
import com.tapdaq.sdk.analytics.TMStatsManager;
import com.tapdaq.sdk.model.config.TDNetwork;

import java.util.HashMap;
import java.util.Map;

/** Base of the mediation adapters: their state, stored ads and event handler. */
public abstract class TMAdapter {
    private final TMStatsManager statsManager = new TMStatsManager();
    private final Map<TDAdRequest, Object> ads = new HashMap<>();
    private TDAdEventHandler eventHandler;
    private TDNetwork network;
    private TDAdapterStatus state = TDAdapterStatus.UNKNOWN;
    private TMAdError error;

    public void setAdEventHandler(TDAdEventHandler handler) { eventHandler = handler; }
    public TDAdEventHandler getAdEventHandler() { return eventHandler; }
    public TMStatsManager getStatsManager() { return statsManager; }
    public String getName() { return network != null ? network.getName() : getClass().getSimpleName(); }
    public String getAppKey() { return network != null ? network.getCredentials().getAppKey() : null; }
    public TDAdapterStatus getState() { return state; }
    public TMAdError getError() { return error; }

    public void initialise(Activity activity, TDNetwork adNetwork) {
        network = adNetwork;
        if (state != TDAdapterStatus.READY) state = TDAdapterStatus.WAITING;
    }

    public boolean isWaitingState() { return state == TDAdapterStatus.WAITING; }
    public boolean isInitialised(Context context) { return state == TDAdapterStatus.READY; }

    public void setState(Context context, TDAdapterStatus status) { setState(context, status, null); }

    public void setState(Context context, TDAdapterStatus status, TMAdError error) {
        this.state = status;
        this.error = error;
    }

    public void storeAd(Object ad, TDAdRequest request) { ads.put(request, ad); }
    public <T> T getAd(Class<T> type, TDAdRequest request) {
        Object ad = ads.get(request);
        return type.isInstance(ad) ? type.cast(ad) : null;
    }
    public void removeAd(TDAdRequest request) { ads.remove(request); }

    public boolean canDisplayInterstitial(Context context) { return false; }
    public boolean canDisplayVideo(Context context) { return false; }
    public boolean canDisplayRewardedVideo(Context context) { return false; }
    public boolean hasCredentials(Context context) { return network != null; }
    public boolean hasRequiredActivities(Context context) { return true; }
    public boolean isAdReady(Activity activity, TDAdRequest request) { return false; }
    public void updatePrivacyState(Context context) { }
    public void setUserId(Context context, String userId) { }

    protected void loadInterstitial(Activity activity, TDAdRequest request) { }
    protected void loadVideo(Activity activity, TDAdRequest request) { }
    protected void loadRewardedVideo(Activity activity, TDAdRequest request) { }
    protected void showInterstitial(Activity activity, TDAdRequest request) { }
    protected void showVideo(Activity activity, TDAdRequest request) { }
    protected void showRewardedVideo(Activity activity, TDAdRequest request) { }

    public abstract String getSdkVersion();
    public abstract String getAdapterVersion();
    public abstract int getID();
}
