/*
 * Connects the mediation layer to the YouAppi SDK for interstitial, video and rewarded video ads.
 * initialise starts the SDK only once GDPR applicability is known, then applies privacy settings,
 * log level and user id, and marks the adapter READY. Each load creates an SDK ad for the ad unit
 * id, attaches a listener bound to a new TapdaqAd, and stores the ad under the request. isAdReady
 * and the show methods look that stored ad up again, and each show removes it and attaches a fresh
 * listener. Plain video goes through the interstitial path.
 */
package com.tapdaq.adapters;

import android.app.Activity;
import android.content.Context;

import com.tapdaq.sdk.STATUS;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.adnetworks.TapdaqAd;
import com.tapdaq.sdk.adrequest.TDAdRequest;
import com.tapdaq.sdk.common.TDAdapterStatus;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMAdapter;
import com.tapdaq.sdk.helpers.TDActivityUtil;
import com.tapdaq.sdk.helpers.TLog;
import com.tapdaq.sdk.model.config.TDNetwork;
import com.youappi.sdk.AdActivity;
import com.youappi.sdk.BaseAd;
import com.youappi.sdk.LogLevel;
import com.youappi.sdk.YAErrorCode;
import com.youappi.sdk.YouAPPi;
import com.youappi.sdk.ads.YAInterstitialAd;
import com.youappi.sdk.ads.YARewardedVideoAd;

public class TMYouAppiAdapter extends TMAdapter {

    /**
     * All three formats depend only on the adapter being initialised.
     */
    @Override
    public boolean canDisplayInterstitial(Context context) {
        return isInitialised(context);
    }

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
        return YouAPPi.getVersionStr();
    }

    @Override
    public boolean hasCredentials(Context context) {
        // Credentials count as present whenever getAppKey returns non-null; nothing else is
        // checked.
        return getAppKey() != null;
    }

    @Override
    public boolean hasRequiredActivities(Context context) {
        return TDActivityUtil.IsActivityAvailable(context, AdActivity.class);
    }

    @Override
    public void initialise(Activity activity, TDNetwork adNetwork) {
        super.initialise(activity, adNetwork);

        if (isWaitingState()) {
            // A GDPR status of UNKNOWN fails the adapter with error 330, and the SDK is never
            // initialised.
            if (Tapdaq.getInstance().getUserSubjectToGdprStatus() != STATUS.UNKNOWN) {
                // Each flag is true only for STATUS.TRUE; FALSE and UNKNOWN both pass false.
                YouAPPi.init(activity, getAppKey(), Tapdaq.getInstance().getConsentStatus() == STATUS.TRUE,
                        Tapdaq.getInstance().getUserSubjectToGdprStatus() == STATUS.TRUE);

                YouAPPi.getInstance().setLogLevel(TLog.isDebugEnabled() ? LogLevel.Debug : LogLevel.Info);

                // Reapplies privacy through the same method used for later changes, which also
                // sends the age-restricted flag that init does not take.
                updatePrivacyState(activity);

                // The user id is forwarded only when the config allows it.
                if (Tapdaq.getInstance().config().shouldForwardUserId()) {
                    YouAPPi.getInstance().setDynamicUserId(Tapdaq.getInstance().config().getUserId());
                }

                // READY is set synchronously, without waiting for any SDK callback.
                setState(activity, TDAdapterStatus.READY);
            } else {
                setState(activity, TDAdapterStatus.FAILED, new TMAdError(330, "UserSubjectToGdpr value is not set"));
            }
        }
    }

    @Override
    public boolean isAdReady(Activity activity, TDAdRequest request) {
        // Looks up whatever load stored for this request as the common base type, so one check
        // serves both formats. It is false when nothing was stored, or when the ad was removed by
        // a show or a load failure.
        BaseAd ad = getAd(BaseAd.class, request);
        return ad != null && ad.isAvailable();
    }

    @Override
    public void loadInterstitial(Activity activity, TDAdRequest request) {
        super.loadInterstitial(activity, request);

        // The listener reports the load result against this advert, which carries the load
        // timeout.
        TapdaqAd tapdaqAd = new TapdaqAd(getStatsManager(), request, getName()).withTimeout(activity, request);
        YAInterstitialAd interstitialAd = YouAPPi.getInstance().interstitialAd(request.getAdUnitId());
        interstitialAd.setInterstitialAdListener(new YouAppiAdListener(activity, tapdaqAd));
        interstitialAd.load();

        // The same request is later passed to getAd and removeAd, so it acts as the key for this
        // ad.
        storeAd(interstitialAd, request);
    }

    @Override
    public void loadRewardedVideo(Activity activity, TDAdRequest request) {
        super.loadRewardedVideo(activity, request);

        TapdaqAd tapdaqAd = new TapdaqAd(getStatsManager(), request, getName()).withTimeout(activity, request);
        YARewardedVideoAd rewardedVideoAd = YouAPPi.getInstance().rewardedVideoAd(request.getAdUnitId());
        rewardedVideoAd.setRewardedVideoAdListener(new YouAppiAdListener(activity, tapdaqAd));
        rewardedVideoAd.load();

        storeAd(rewardedVideoAd, request);
    }

    @Override
    public void loadVideo(Activity activity, TDAdRequest adRequest) {
        // Video has no SDK format of its own here, so it loads as an interstitial; showVideo must
        // take the interstitial path to find it.
        loadInterstitial(activity, adRequest);
    }

    @Override
    public void setUserId(Context context, String userId) {
        YouAPPi.getInstance().setDynamicUserId(userId);
    }

    @Override
    public void showInterstitial(Activity activity, TDAdRequest request) {
        super.showInterstitial(activity, request);

        // The display advert has no timeout, unlike the one built at load time.
        TapdaqAd tapdaqAd = new TapdaqAd(getStatsManager(), request, getName());
        YAInterstitialAd interstitialAd = getAd(YAInterstitialAd.class, request);
        // A missing ad and an unavailable ad both fall to the failure branch with code 1020.
        if (interstitialAd != null && interstitialAd.isAvailable()) {
            // The ad is removed before showing, so it cannot be shown twice and isAdReady turns
            // false straight away.
            removeAd(request);
            // A fresh listener replaces the load listener, whose activity was cleared on load
            // success, so display events carry this activity and advert.
            interstitialAd.setInterstitialAdListener(new YouAppiAdListener(activity, tapdaqAd));
            interstitialAd.show();
        } else {
            getAdEventHandler().OnDidFailToDisplay(tapdaqAd, new TMAdError(1020, "No Ad loaded"));
        }
    }

    @Override
    public void showRewardedVideo(Activity activity, TDAdRequest tdAdRequest) {
        super.showRewardedVideo(activity, tdAdRequest);
        TapdaqAd tapdaqAd = new TapdaqAd(getStatsManager(), tdAdRequest, getName());
        YARewardedVideoAd rewardedVideoAd = getAd(YARewardedVideoAd.class, tdAdRequest);
        if (rewardedVideoAd != null && rewardedVideoAd.isAvailable()) {
            // Same order as for interstitials: remove, rebind the listener, then show.
            removeAd(tdAdRequest);
            rewardedVideoAd.setRewardedVideoAdListener(new YouAppiAdListener(activity, tapdaqAd));
            rewardedVideoAd.show();
        } else {
            getAdEventHandler().OnDidFailToDisplay(tapdaqAd, new TMAdError(1020, "No Ad loaded"));
        }
    }

    @Override
    public void showVideo(Activity activity, TDAdRequest adRequest) {
        // Mirrors loadVideo, which stored the ad as an interstitial.
        showInterstitial(activity, adRequest);
    }

    @Override
    public void updatePrivacyState(Context context) {
        super.updatePrivacyState(context);

        // GDPR and consent flags are each sent as true only for STATUS.TRUE.
        YouAPPi.getInstance().setGdpr(Tapdaq.getInstance().getUserSubjectToGdprStatus() == STATUS.TRUE);

        YouAPPi.getInstance().setUserConsent(Tapdaq.getInstance().getConsentStatus() == STATUS.TRUE);

        // The age restriction is sent only when the config's status is not UNKNOWN; otherwise no
        // age setting is passed to the SDK.
        if (Tapdaq.getInstance().config().getAgeRestrictedUserStatus() != STATUS.UNKNOWN) {
            YouAPPi.getInstance().setAgeRestrictedUser(Tapdaq.getInstance().getAgeRestrictedUserStatus() == STATUS.TRUE);
        }
    }

    @Override
    public String getAdapterVersion() {
        return "7.8.2";
    }

    @Override
    public int getID() {
        return 11;
    }

    /**
     * One instance is made per load and per show, and it holds the activity and advert that its
     * events are reported against.
     */
    class YouAppiAdListener implements YAInterstitialAd.InterstitialAdListener, YARewardedVideoAd.RewardedVideoAdListener {
        private Activity mActivity;
        private TapdaqAd mAdvert;

        YouAppiAdListener(Activity activity, TapdaqAd advert) {
            mActivity = activity;
            mAdvert = advert;
        }

        @Override
        public void onAdClick(String s) {
            TLog.debug("onAdClick" + s);
            getAdEventHandler().OnDidClick(mAdvert);
        }

        @Override
        public void onAdEnded(String s) {
            TLog.debug("onAdEnded" + s);
            getAdEventHandler().OnDidClose(mActivity, mAdvert);
            // The activity is cleared after close, so any later event on this listener passes a
            // null activity.
            mActivity = null;
        }

        @Override
        public void onAdLeftApplication(String s) {
            TLog.debug("onAdLeftApplication" + s);
        }

        @Override
        public void onAdStarted(String s) {
            TLog.debug("onAdStarted" + s);

            getAdEventHandler().OnDidDisplay(mActivity, mAdvert);
        }

        @Override
        public void onCardClose(String s) {
            TLog.debug("onCardClose" + s);
        }

        @Override
        public void onCardShow(String s) {
            TLog.debug("onCardShow" + s);
        }

        @Override
        public void onLoadFailure(String s, YAErrorCode yaErrorCode, Exception e) {
            TLog.debug("onLoadFailure: " + s + " " + yaErrorCode.name());
            // Removing the stored ad makes isAdReady false for this request. The error takes code
            // -1 and the SDK error's enum name as its message.
            removeAd(mAdvert.getAdRequest());
            TMAdError error = new TMAdError(-1, yaErrorCode.name());
            getAdEventHandler().OnDidFailToLoad(mActivity, mAdvert, mAdvert.getAdRequest(), error);
            mActivity = null;
        }

        @Override
        public void onLoadSuccess(String s) {
            TLog.debug("onLoadSuccess" + s);
            getAdEventHandler().OnDidLoad(mAdvert);
            // The activity is cleared after a successful load; a show attaches a new listener with
            // its own activity.
            mActivity = null;
        }

        @Override
        public void onRewarded(String s) {
            TLog.debug("onRewarded" + s);
            // A verified reward is reported whatever the advert type.
            getAdEventHandler().OnRewardVerified(mActivity, mAdvert, true);
        }

        @Override
        public void onShowFailure(String s, YAErrorCode yaErrorCode, Exception e) {
            TLog.debug("" + s);
            // By the time a show fails, showInterstitial or showRewardedVideo has already removed
            // the stored ad.
            getAdEventHandler().OnDidFailToDisplay(mAdvert, new TMAdError(-1, yaErrorCode.name()));
        }

        @Override
        public void onVideoEnd(String s) {
            TLog.debug("onVideoEnd" + s);
            // Completion is reported separately from close and from reward.
            getAdEventHandler().OnVideoComplete(mAdvert);
        }

        @Override
        public void onVideoSkipped(String s, int i) {
            TLog.debug("onVideoSkipped" + s);

            // A skip reports an unverified reward, and only for adverts of type 3; for other types
            // a skip is only logged.
            if (mAdvert.getType() == 3) {
                getAdEventHandler().OnRewardVerified(mActivity, mAdvert, false);
            }
        }

        @Override
        public void onVideoStart(String s) {
            TLog.debug("onVideoStart" + s);
        }
    }
}
