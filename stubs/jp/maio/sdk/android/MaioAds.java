/*
 * Stand-in for the maio ad network SDK (not served here): only what TMMaioAdapter calls. Init
 * succeeds; a zone can show only once a test has served it an ad, and a shown ad plays to its end.
 */
package jp.maio.sdk.android;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class MaioAds {
    private static final Map<String, Boolean> served = new HashMap<>();
    private static MaioAdsListenerInterface listener;
    private static boolean testMode;

    public static String getSdkVersion() { return "1.1.16"; }

    public static void setAdTestMode(boolean enabled) { testMode = enabled; }

    public static void init(Activity activity, String mediaId, MaioAdsListenerInterface adsListener) {
        listener = adsListener;
        listener.onInitialized();
    }

    /** A test's own call: the zone gets one ad, which the user clicks or not while it plays. */
    public static void serve(String zoneId, boolean clicked) {
        served.put(zoneId, clicked);
        listener.onChangedCanShow(zoneId, true);
    }

    public static boolean canShow(String zoneId) { return served.containsKey(zoneId); }

    public static void show(String zoneId) {
        Boolean clicked = served.remove(zoneId);
        if (clicked == null) {
            listener.onFailed(FailNotificationReason.AD_STOCK_OUT, zoneId);
            return;
        }
        listener.onChangedCanShow(zoneId, false);
        listener.onOpenAd(zoneId);
        listener.onStartedAd(zoneId);
        if (clicked) listener.onClickedAd(zoneId);
        listener.onFinishedAd(30, false, 30, zoneId);
        listener.onClosedAd(zoneId);
    }
}
