/*
 * Connects the ad mediation layer to the Maio SDK for video and rewarded video ads. initialise
 * starts the SDK once, with the network's app id and one shared listener, and that listener's
 * onInitialized callback marks the adapter READY. Loading makes no SDK request: it asks the SDK
 * whether the zone named by the ad unit id can show, and reports load success or failure straight
 * away. Showing first hands the new advert to the shared listener, so the SDK's later open, click,
 * close and finish callbacks are reported against it.
 */
package com.tapdaq.adapters;

import android.app.Activity;
import android.content.Context;

import com.tapdaq.sdk.adnetworks.TapdaqAd;
import com.tapdaq.sdk.adrequest.TDAdRequest;
import com.tapdaq.sdk.common.TDAdapterStatus;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMAdapter;
import com.tapdaq.sdk.helpers.TDActivityUtil;
import com.tapdaq.sdk.helpers.TLog;
import com.tapdaq.sdk.model.config.TDNetwork;

import java.util.Locale;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListenerInterface;

/**
 * Created in initialise and reused by every show; the show methods call its setAdvert just before
 * MaioAds.show.
 */
public class TMMaioAdapter extends TMAdapter {
    private TapdaqMaioListener mListener;

    public TMMaioAdapter() {
    }

    /**
     * Both formats count as displayable as soon as the adapter is initialised; neither needs any
     * other check here.
     */
    @Override
    public boolean canDisplayRewardedVideo(Context context) {
        return isInitialised(context);
    }

    @Override
    public boolean canDisplayVideo(Context context) {
        return isInitialised(context);
    }

    @Override
    public String getSdkVersion() {
        return MaioAds.getSdkVersion();
    }

    @Override
    public boolean hasRequiredActivities(Context context) {
        // Both SDK activities must be declared in the app; if either is missing the result is
        // false.
        return TDActivityUtil.IsActivityAvailable(context, AdFullscreenActivity.class)
                && TDActivityUtil.IsActivityAvailable(context, HtmlBasedAdActivity.class);
    }

    @Override
    public void initialise(Activity activity, TDNetwork adNetwork) {
        super.initialise(activity, adNetwork);

        // The SDK is only started while isWaitingState holds, so later calls after the adapter has
        // left that state only run the super call.
        if (isWaitingState()) {
            // Test mode follows the debug-log setting, so debug builds request test ads.
            MaioAds.setAdTestMode(TLog.isDebugEnabled());
            // The listener keeps this activity until onInitialized passes it to setState and then
            // drops it.
            mListener = new TapdaqMaioListener(activity);
            MaioAds.init(activity, adNetwork.getCredentials().getAppId(), mListener);
        }
    }

    @Override
    public boolean isAdReady(Activity activity, TDAdRequest request) {
        // Readiness is the SDK's own canShow answer for the ad unit id used as the zone id; the
        // adapter stores no ad object.
        return MaioAds.canShow(request.getAdUnitId());
    }

    @Override
    protected void loadRewardedVideo(Activity activity, TDAdRequest request) {
        super.loadRewardedVideo(activity, request);
        // A load timeout is attached to the advert, but the outcome is decided synchronously just
        // below.
        TapdaqAd tapdaqAd = new TapdaqAd(getStatsManager(), request, getName()).withTimeout(activity, request);

        if (isAdReady(activity, request)) {
            getAdEventHandler().OnDidLoad(tapdaqAd);
        } else {
            // For example, when canShow returns false the load fails at once with code 1020, "No
            // Ad loaded".
            getAdEventHandler().OnDidFailToLoad(activity, tapdaqAd, request, new TMAdError(1020, "No Ad loaded"));
        }
    }

    @Override
    protected void loadVideo(Activity activity, TDAdRequest adRequest) {
        super.loadVideo(activity, adRequest);

        TapdaqAd tapdaqAd = new TapdaqAd(getStatsManager(), adRequest, getName()).withTimeout(activity, adRequest);

        if (isAdReady(activity, adRequest)) {
            getAdEventHandler().OnDidLoad(tapdaqAd);
        } else {
            getAdEventHandler().OnDidFailToLoad(activity, tapdaqAd, adRequest, new TMAdError(1020, "No Ad loaded"));
        }
    }

    @Override
    protected void showRewardedVideo(Activity activity, TDAdRequest tdAdRequest) {
        super.showRewardedVideo(activity, tdAdRequest);
        TapdaqAd tapdaqAd = new TapdaqAd(getStatsManager(), tdAdRequest, getName());

        if (isAdReady(activity, tdAdRequest)) {
            // setAdvert must run before show: the listener holds one advert and one activity at a
            // time, and the callbacks that follow show read them.
            mListener.setAdvert(activity, tapdaqAd);
            MaioAds.show(tdAdRequest.getAdUnitId());
        } else {
            // If the zone stopped being showable after the load, display fails here and show is
            // never called.
            getAdEventHandler().OnDidFailToDisplay(tapdaqAd, new TMAdError(1020, "No Ad loaded"));
        }
    }

    @Override
    protected void showVideo(Activity activity, TDAdRequest tdAdRequest) {
        super.showVideo(activity, tdAdRequest);
        TapdaqAd tapdaqAd = new TapdaqAd(getStatsManager(), tdAdRequest, getName());

        if (isAdReady(activity, tdAdRequest)) {
            // Same order as for rewarded video: bind the advert to the listener, then show the
            // zone.
            mListener.setAdvert(activity, tapdaqAd);
            MaioAds.show(tdAdRequest.getAdUnitId());
        } else {
            getAdEventHandler().OnDidFailToDisplay(tapdaqAd, new TMAdError(1020, "No Ad loaded"));
        }
    }

    @Override
    public String getAdapterVersion() {
        return "7.8.2";
    }

    @Override
    public int getID() {
        return 7;
    }

    private class TapdaqMaioListener implements MaioAdsListenerInterface {
        private Activity mActivity;
        private TapdaqAd mAdvert;

        TapdaqMaioListener(Activity activity) {
            mActivity = activity;
        }

        /**
         * Overwrites both fields, so callbacks always refer to the advert from the latest show.
         */
        void setAdvert(Activity activity, TapdaqAd advert) {
            mActivity = activity;
            mAdvert = advert;
        }

        @Override
        public void onChangedCanShow(String zoneId, boolean newValue) {
            // Availability changes are only logged; loading does not wait for them.
            TLog.debug(String.format(Locale.ENGLISH, "%s - %s - onChangedCanShow - %b", getName(), zoneId, newValue));
        }

        @Override
        public void onClickedAd(String zoneId) {
            TLog.debug(String.format(Locale.ENGLISH, "%s - %s - onClickedAd", getName(), zoneId));
            getAdEventHandler().OnDidClick(mAdvert);
        }

        @Override
        public void onClosedAd(String zoneId) {
            TLog.debug(String.format(Locale.ENGLISH, "%s - %s - onClosedAd", getName(), zoneId));
            // Close is reported with the activity stored by setAdvert, and the activity is then
            // cleared.
            getAdEventHandler().OnDidClose(mActivity, mAdvert);
            mActivity = null;
        }

        @Override
        public void onFailed(FailNotificationReason reason, String zoneId) {
            // Failures are only logged; no event reaches the ad event handler.
            TLog.debug(String.format(Locale.ENGLISH, "%s - %s - onFailed: %s", getName(), zoneId, reason.name()));
        }

        @Override
        public void onFinishedAd(int playTime, boolean skipped, int lastAdPosition, String zoneId) {
            TLog.debug(String.format(Locale.ENGLISH, "%s - %s - onFinishedAd - Skipped: %b", getName(), zoneId, skipped));

            // A reward is reported only for adverts of type 3, and it is granted as the inverse of
            // skipped: skipped=false gives a verified reward, skipped=true gives an unverified
            // one.
            if (mAdvert.getType() == 3) {
                getAdEventHandler().OnRewardVerified(mActivity, mAdvert, !skipped);
            }
        }

        @Override
        public void onInitialized() {
            TLog.debug(String.format(Locale.ENGLISH, "%s - onInitialized", getName()));
            // Uses the activity given to the constructor in initialise, then clears it until the
            // next setAdvert.
            setState(mActivity, TDAdapterStatus.READY);
            mActivity = null;
        }

        @Override
        public void onOpenAd(String zoneId) {
            TLog.debug(String.format(Locale.ENGLISH, "%s - %s - onOpenAd", getName(), zoneId));
            getAdEventHandler().OnDidDisplay(mActivity, mAdvert);
        }

        @Override
        public void onStartedAd(String zoneId) {
            TLog.debug(String.format(Locale.ENGLISH, "%s - %s - onStartedAd", getName(), zoneId));
        }
    }
}
