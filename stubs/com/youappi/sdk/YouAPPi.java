/*
 * Stand-in for the YouAppi ad network SDK (not served here): only what TMYouAppiAdapter calls.
 * A load finds an ad only where a test has served one, and a shown ad plays to its end.
 */
package com.youappi.sdk;

import android.content.Context;

import com.youappi.sdk.ads.YAInterstitialAd;
import com.youappi.sdk.ads.YARewardedVideoAd;

import java.util.HashMap;
import java.util.Map;

public class YouAPPi {
    private static YouAPPi instance;
    private final Map<String, Boolean> served = new HashMap<>();
    private LogLevel logLevel = LogLevel.Info;
    private String userId;
    private boolean gdpr;
    private boolean consent;
    private boolean ageRestricted;

    public static String getVersionStr() { return "4.8.2"; }

    public static void init(Context context, String appKey, boolean consent, boolean gdpr) {
        instance = new YouAPPi();
        instance.consent = consent;
        instance.gdpr = gdpr;
    }

    public static YouAPPi getInstance() { return instance; }

    public void setLogLevel(LogLevel level) { logLevel = level; }
    public void setDynamicUserId(String id) { userId = id; }
    public void setGdpr(boolean value) { gdpr = value; }
    public void setUserConsent(boolean value) { consent = value; }
    public void setAgeRestrictedUser(boolean value) { ageRestricted = value; }

    /** A test's own call: the ad unit gets one ad, which the user clicks or not while it plays. */
    public void serve(String adUnitId, boolean clicked) { served.put(adUnitId, clicked); }

    public Boolean take(String adUnitId) { return served.remove(adUnitId); }

    public YAInterstitialAd interstitialAd(String adUnitId) { return new YAInterstitialAd(adUnitId); }

    public YARewardedVideoAd rewardedVideoAd(String adUnitId) { return new YARewardedVideoAd(adUnitId); }
}
