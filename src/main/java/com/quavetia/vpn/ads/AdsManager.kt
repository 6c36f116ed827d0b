/*
 * Wraps the Tapdaq SDK singleton to set it up and to load and show banner, interstitial video and
 * native ads for one fixed placement. initialize sets consent and reload options on the SDK
 * config, then either reports success at once if the SDK is already up or starts SDK
 * initialisation with this object as its init listener. The SDK then calls back didInitialise or
 * didFailToInitialise, which update the initialised flag and forward to the registered
 * AdInitListener. Listeners should be set before initialize and before any load or show call,
 * because they are read at that moment and never passed again.
 */
package com.quavetia.vpn.ads

import android.app.Activity
import android.util.Log
import com.tapdaq.sdk.STATUS
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListenerBase
import com.tapdaq.sdk.listeners.TMInitListener

class AdsManager(private val activity: Activity): TMInitListener(){
    private val logTag = "AdsManager"
    /**
     * Set only by initialize's already-initialised branch or by the two SDK callbacks, and read by
     * isInitialised.
     */
    private var initialised = false
    private val appId = "YOUR_TAPDAQ_APP_ID"
    private val clientKey = "YOUR_TAPDAQ_CLIENT_KEY"
    private val enabled = true
    private val placement = "default"
    private var initListener: AdInitListener? = null
    private var adListener: TMAdListenerBase? = null


    interface AdInitListener {
        fun onInitialised()
        fun onInitFailed(tapdaqAdError: TMAdError?)
    }

    /**
     * The listener runs before the flag is set, so an isInitialised call inside onInitialised
     * still returns false here.
     */
    override fun didInitialise() {
        super.didInitialise()
        initListener?.onInitialised()
        initialised = true
    }

    override fun didFailToInitialise(tapdaqAdError: TMAdError?) {
        super.didFailToInitialise(tapdaqAdError)
        initialised = false
        initListener?.onInitFailed(tapdaqAdError)
    }

    fun setAdListener(adListener: TMAdListenerBase){
        this.adListener = adListener
    }

    fun setInitListener(snowAdInitListener: AdInitListener){
        this.initListener = snowAdInitListener
    }

    /**
     * The config values are written on every call, before the check, though they are only handed
     * to initialize when the SDK is not yet initialised.
     */
    fun initialize() {
        val config = Tapdaq.getInstance().config()
        config.autoReloadAds = true
        config.setUserSubjectToGdprStatus(STATUS.TRUE)
        config.consentStatus = STATUS.TRUE
        config.ageRestrictedUserStatus = STATUS.FALSE
        // On this path the listener is called synchronously and the SDK is not initialised again.
        if(Tapdaq.getInstance().IsInitialised()) {
            initListener?.onInitialised()
            initialised = true
        }
        else{
            Tapdaq.getInstance().initialize(activity, appId, clientKey, config, this)
        }
    }

    fun showBanner(adBanner: TMBannerAdView) {
        Log.d(logTag, "AdsManager: banner trigerred")
        // Passes whatever adListener is set at this moment, so a later setAdListener does not
        // affect this load.
        adBanner.load(activity, TMBannerAdSizes.STANDARD, adListener)
    }

    fun showInterstitial() {
        Log.d(logTag, "AdsManager: showInterstitialAd")
        // Shows nothing when no video is ready for the placement, so loadInterstitial must have
        // completed first.
        if (Tapdaq.getInstance().isVideoReady(activity, placement)) {
            Tapdaq.getInstance().showVideo(activity, placement, adListener)
        }
    }

    fun loadInterstitial() {
        Log.d(logTag, "AdsManager: interstitial trigerred")
        Tapdaq.getInstance().loadVideo(activity, placement, adListener)
    }

    fun isInterstitialReady(): Boolean = Tapdaq.getInstance().isVideoReady(activity, placement)

    fun loadNativeAd() {
        Log.d(logTag, "AdsManager: native trigerred")
        Tapdaq.getInstance().loadNativeAd(activity, placement, adListener)
    }

    fun isInitialised(): Boolean {
        return initialised
    }
}
