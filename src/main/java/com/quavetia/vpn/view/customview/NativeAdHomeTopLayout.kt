/*
 * A RelativeLayout that fills its own inflated layout from a mediated native ad for the top of the
 * home screen. bindAd clears the old content, then sets the title, the ad's icon view and the
 * first image, and registers the action button. Body text and image share space: the body check
 * runs last and overrides whatever the image step decided. A tap anywhere on the layout goes to
 * the action button, and an impression is recorded for each non-null ad.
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

class NativeAdHomeTopLayout(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * inflate attaches to this layout, so this ends up referencing the layout itself.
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
        // Removing the old children stops icon views from piling up when bindAd runs again.
        iconContainer?.removeAllViews()
        actionButton?.text = ""
        imageView?.setImageDrawable(null)
    }


    init {
        bindViews()
    }

    private fun bindViews() {
        rootView = inflater.inflate(R.layout.nativead_hometop_layout, this, true)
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

            // Icon
            val adIconView = ad.appIconView
            if (adIconView != null && iconContainer != null) {
                iconContainer?.addView(adIconView)
            } else {
                iconContainer?.isVisible = false
            }

            // CTA
            ad.registerView(actionButton)

            try {
                // A null images list counts as empty, and only the first image is considered.
                if (ad.images?.isNotEmpty() == true) {
                    val adImgModel = ad.images?.get(0)
                    if (adImgModel != null) {
                        // The ad's drawable takes precedence, and the URL is used only when it is
                        // null.
                        val imgSource = adImgModel.drawable ?: adImgModel.url
                        Glide.with(context).load(imgSource).also { req ->
                            imageView?.let { req.into(it) }
                        }
                    }
                    // This visibility is provisional, because the body check below sets the final
                    // state.
                    imageView?.isVisible = true
                } else {
                    imageView?.isVisible = false
                }
            } catch (e: Exception) {
                // A load failure only hides the image here, and the body check may still show it.
                e.printStackTrace()
                imageView?.isVisible = false
            }

            // Body text replaces the image; without it the image is shown
            val body = ad.body
            // If the body is "Fast servers", the text shows and the image hides even after a
            // successful load. A null body shows the image even when none was found.
            if (body != null) {
                bodyView?.text = body
                imageView?.isVisible = false
            } else {
                bodyView?.isVisible = false
                imageView?.isVisible = true
            }

            // A tap on any part of the ad goes to the registered action button, so it follows the
            // ad's click handling.
            rootView?.setOnClickListener { actionButton?.performClick() }

            ad.trackImpression(context)
        } else {
            // The whole layout hides, and nothing here makes it visible again.
            rootView?.isVisible = false
        }
    }
}
