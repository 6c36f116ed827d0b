/*
 * A dialog fragment that shows a confirm prompt. Its connect and positive buttons pass clicks to a
 * VpnStateListener set through setListener, and it also holds a native ad slot. As a
 * BaseActivity.NativeAdListener it shows or hides that slot. The slot stays hidden when the host
 * is not a BaseActivity, when the application reports a subscription, or when no ad arrives. Views
 * are found by id through a lazy cache, which setupViews reads during onViewCreated and
 * onDestroyView empties.
 */
package com.quavetia.vpn.view.confirmdialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.quavetia.vpn.R
import com.quavetia.vpn.ResourceIds
import com.quavetia.vpn.SnowApplication
import com.quavetia.vpn.VpnStateListener
import com.quavetia.vpn.view.BaseActivity
import com.quavetia.vpn.view.customview.NativeAdConfirmLayout
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.common.TMAdError

class ConfirmDialog : DialogFragment(), BaseActivity.NativeAdListener {
    private var app: SnowApplication? = null
    private var listener: VpnStateListener? = null

    private var baseActivity: BaseActivity? = null
    /**
     * Created on first use in getCachedView and emptied in onDestroyView, so no reference from an
     * earlier view hierarchy survives.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Label for btnPositive, kept unless the "DIALOG_POSITIVE_BTN" argument supplies another.
     */
    private var positiveBtnText = "Connect"

    fun setListener(listener: VpnStateListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_confirm, container, false)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        arguments?.let {
            // The two-argument getString keeps the current label when the key is absent.
            positiveBtnText = it.getString("DIALOG_POSITIVE_BTN", positiveBtnText)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val hostActivity = activity
        // With any other host, app stays null, and onNativeAdLoaded then always hides the ad slot.
        if (hostActivity is BaseActivity) {
            baseActivity = hostActivity
            app = hostActivity.application as SnowApplication
        }

        getCachedView<Button>(ResourceIds.btnPositive)?.text = positiveBtnText

        getCachedView<Button>(ResourceIds.btnConnect)?.setOnClickListener {
            listener?.onVpnConnected()
        }
        getCachedView<Button>(ResourceIds.btnPositive)?.setOnClickListener { listener?.onVpnDisconnected() }
    }

    override fun onNativeAdLoaded(ad: TDMediatedNativeAd?) {
        val snowApp = app

        // No ad while the application is unknown or the user is subscribed
        if (snowApp == null || snowApp.inAppSubscribed) {
            getCachedView<RelativeLayout>(ResourceIds.adNative)?.isVisible = false
            return
        }
        if (ad != null) {

            getCachedView<RelativeLayout>(ResourceIds.adNative)?.isVisible = true

            // bindAd returns Unit, so this fallback runs only when the view lookup itself gives
            // null.
            getCachedView<NativeAdConfirmLayout>(ResourceIds.adNative)?.bindAd(ad) ?: run {
                getCachedView<RelativeLayout>(ResourceIds.adNative)?.isVisible = false
            }
        } else {
            getCachedView<RelativeLayout>(ResourceIds.adNative)?.isVisible = false
        }
    }

    override fun onAdFailedToLoad(error: TMAdError?) {}

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun <T : View> getCachedView(id: Int): T? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var cached = cache[id]
        // A null entry is looked up again on the next call, whether it was never cached or was not
        // found.
        if (cached == null) {
            // Before the view exists or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            val root = view ?: return null
            cached = root.findViewById<View>(id)
            cache[id] = cached
        }

        // The cast is unchecked because of erasure, so a wrong T fails only where the caller uses
        // the result.
        @Suppress("UNCHECKED_CAST")
        return cached as T?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the fragment's views are gone, so the cached references are dropped.
        clearViewCache()
    }
}
