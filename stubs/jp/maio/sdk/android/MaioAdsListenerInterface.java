/*
 * Stand-in for the maio ad network SDK (not served here): only what TMMaioAdapter calls. Init
 * succeeds; a zone can show only once a test has served it an ad, and a shown ad plays to its end.
 */
package jp.maio.sdk.android;

public interface MaioAdsListenerInterface {
    void onInitialized();
    void onChangedCanShow(String zoneId, boolean newValue);
    void onOpenAd(String zoneId);
    void onStartedAd(String zoneId);
    void onClickedAd(String zoneId);
    void onFinishedAd(int playTime, boolean skipped, int lastAdPosition, String zoneId);
    void onClosedAd(String zoneId);
    void onFailed(FailNotificationReason reason, String zoneId);
}
