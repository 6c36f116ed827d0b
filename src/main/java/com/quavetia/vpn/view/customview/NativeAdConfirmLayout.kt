/*
 * A RelativeLayout that inflates its own ad layout when built and fills it from a mediated native
 * ad. bindAd first clears the old content. It then sets the title and body, adds the ad's own icon
 * view, loads the first image with Glide, registers the action button with the ad and records an
 * impression. Only the image view is ever made visible here. Missing parts are hidden and stay
 * hidden on later binds.
 */
package com.quavetia.vpn.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.quavetia.vpn.R
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd

class NativeAdConfirmLayout(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Because inflate attaches to this layout, the value returned is this layout itself.
     */
    private var rootView: View? = null
    private var titleView: TextView? = null
    private var iconContainer: FrameLayout? = null
    private var bodyView: TextView? = null
    private var actionButton: Button? = null
    private var imageView: ImageView? = null

    private fun clearViews() {
        titleView?.text = ""
        bodyView?.text = ""
        // Removing the old children stops a new ad's icon view from stacking on the previous one.
        iconContainer?.removeAllViews()
        actionButton?.text = ""
        imageView?.setImageDrawable(null)
    }

    init {
        bindViews()
    }

    private fun bindViews() {
        rootView = inflater.inflate(R.layout.nativead_confirm_layout, this, true)
        titleView = rootView?.findViewById(R.id.tvTitle)
        iconContainer = rootView?.findViewById(R.id.ivIcon)
        bodyView = rootView?.findViewById(R.id.tvBody)
        actionButton = rootView?.findViewById(R.id.btnAction)
        imageView = rootView?.findViewById(R.id.ivImage)
    }

    fun bindAd(ad: TDMediatedNativeAd?) {
        clearViews()

        if (ad != null) {
            // Title
            val title = ad.title
            if (title != null) titleView?.text = title else titleView?.isVisible = false

            // Description
            val body = ad.body
            if (body != null) bodyView?.text = body else bodyView?.isVisible = false

            // Icon
            val adIconView = ad.appIconView
            if (adIconView != null && iconContainer != null) {
                // The ad supplies a ready-made view instead of an image, so it becomes a child of
                // the frame.
                iconContainer?.addView(adIconView)
            } else {
                iconContainer?.isVisible = false
            }

            // CTA
            ad.registerView(actionButton)

            try {
                // A null images list counts as empty, and only the first image is used.
                if (ad.images?.isNotEmpty() == true) {
                    val adImgModel = ad.images?.get(0)
                    if (adImgModel != null) {
                        // A drawable the ad already holds is preferred over its URL, and Glide
                        // accepts either.
                        val imgSource = adImgModel.drawable ?: adImgModel.url
                        Glide.with(context).load(imgSource).also { req ->
                            imageView?.let { req.into(it) }
                        }
                    }
                    // The image is shown even when the first entry is null and nothing was loaded.
                    imageView?.isVisible = true
                } else {
                    imageView?.isVisible = false
                }
            } catch (e: Exception) {
                // Any failure while loading hides the image and does not escape bindAd.
                e.printStackTrace()
                imageView?.isVisible = false
            }

            // An impression is recorded only for a non-null ad, after its views are filled.
            ad.trackImpression(context)
        } else {
            // rootView is this layout, so the whole ad hides, and nothing in this class shows it
            // again.
            rootView?.isVisible = false
        }
    }
}
