/*
 * Base screen that wires ads into its subclasses. setupAds records which ad kinds are wanted and
 * builds an AdsManager that reports back to this activity as both init listener and ad listener.
 * Once init succeeds, onInitialised shows the stored banner and starts interstitial or native
 * loads according to the recorded flags. Ad events then fan out to the optional AdCallback and
 * NativeAdListener set by the subclass, and onDestroy releases the banner and native ad.
 */
package com.quavetia.vpn.view

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.quavetia.vpn.R
import com.quavetia.vpn.SnowApplication
import com.quavetia.vpn.ads.AdsManager
import com.quavetia.vpn.callback.AdCallback
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.listeners.TMAdListenerBase

open class BaseActivity : AppCompatActivity(), TMAdListenerBase, AdsManager.AdInitListener {

    private val logTag: String = "BaseActivity"
    var adHelper: AdsManager ?= null
        private set
    private var bannerAd: TMBannerAdView ?= null
    private var nativeAd: TDMediatedNativeAd ?= null
    private var listener: NativeAdListener ?= null
    private var callback: AdCallback ?= null
    private var showBanner: Boolean = false
    private var showInterstitial: Boolean = false
    private var showNativeAd: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
    }

    /**
     * Shows the interstitial only while the application's trialChecked flag is false. The flag is
     * then set true on the shared application, so later loads in any screen skip it. If the
     * application is another class, nothing happens.
     */
    override fun didLoad() {
        Log.d(logTag, "didLoad: ")
        if (application != null && application is SnowApplication) {
            if (!(application as SnowApplication).trialChecked) {
                adHelper?.showInterstitial()
            }
            (application as SnowApplication).trialChecked = true
        }

    }

    override fun didFailToLoad(error: TMAdError) {
        Log.d(logTag, "didFailToLoad: ")
        listener?.onAdFailedToLoad(error)
        callback?.onFailed()
    }

    override fun willDisplay() {
        Log.d(logTag, "willDisplay: ")
    }

    override fun didDisplay() {
        Log.d(logTag, "didDisplay: ")
    }

    override fun didFailToDisplay(error: TMAdError) {
        Log.d(logTag, "didFailToDisplay: ")
        callback?.onFailed()
    }

    override fun didClick() {
        Log.d(logTag, "didClick: ")
    }

    /**
     * Reloads right after close so the next show has an ad ready, then tells the callback.
     */
    override fun didClose() {
        adHelper?.loadInterstitial()
        Log.d(logTag, "didClose: ")
        callback?.onClosed()
    }

    override fun didRefresh() {
        Log.d(logTag, "didRefresh: ")
    }

    override fun didFailToRefresh(error: TMAdError) {
        Log.d(logTag, "didFailToRefresh: ")
    }

    override fun onInitFailed(error: TMAdError?) {
        Log.d(logTag, "onAdInitFailed: ")
    }

    override fun onInitialised() {
        Log.d(logTag, "onAdInitSuccess: ")
        // The banner appears only if setBannerAd had run by the time init finished and setupAds
        // asked for banners.
        if (showBanner && bannerAd != null) {
            adHelper?.showBanner(bannerAd!!)
        }

        if (showInterstitial) {
            adHelper?.loadInterstitial()
        }

        if (showNativeAd) {
            adHelper?.loadNativeAd()
        }
    }

    fun setupAds(showBanner: Boolean = false, showInterstitial: Boolean = false, showNativeAd: Boolean = false ) {
        this.showBanner = showBanner
        this.showInterstitial = showInterstitial
        this.showNativeAd = showNativeAd
        // Every call replaces the AdsManager. Both listeners are attached before initialize, so
        // no init callback is missed.
        adHelper = AdsManager(this)
        adHelper?.setAdListener(this)
        adHelper?.setInitListener(this)
        adHelper?.initialize()
    }

    interface NativeAdListener {
        fun onNativeAdLoaded(ad: TDMediatedNativeAd?)
        fun onAdFailedToLoad(error: TMAdError?)
    }

    fun getNativeAd(): TDMediatedNativeAd? {
        return nativeAd
    }

    /**
     * Releases the banner and native ad before the activity goes, and either may be null if it was
     * never set.
     */
    override fun onDestroy() {
        bannerAd?.destroy(this)
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * A null native ad is ignored, and a non-null one is kept for getNativeAd and handed to the
     * listener.
     */
    override fun didLoad(ad: TDMediatedNativeAd?) {
        Log.d(logTag, "didLoad: ")
        ad?.let {
            nativeAd = it
            listener?.onNativeAdLoaded(it)
        }
    }

    fun setBannerAd(adBanner: TMBannerAdView) {
        bannerAd = adBanner
        // If the SDK is already up, the banner is shown now. Otherwise onInitialised shows it
        // later, but only when showBanner was set.
        if (Tapdaq.getInstance().IsInitialised()) {
            adHelper?.showBanner(adBanner)
        }
    }

    fun setListener(listener: NativeAdListener) {
        this.listener = listener
    }

    fun setCallback(callback: AdCallback) {
        this.callback = callback
    }

}
