/*
 * A RelativeLayout row that fills its own inflated layout from a mediated native ad. It shows the
 * title and puts the first ad image into the icon slot, and it always hides the body. bindAd
 * clears the old text and icon first, then registers the action button and records an impression.
 * A tap anywhere on the row goes to the action button.
 */
package com.quavetia.vpn.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.quavetia.vpn.R
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd

class NativeAdRecylerViewLayout(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var rootView: View? = null
    private var titleView: TextView? = null
    private var iconView: ImageView? = null
    private var bodyView: TextView? = null
    private var actionButton: Button? = null

    /**
     * This resets text and the icon drawable but not visibility, so parts hidden by an earlier
     * bind stay hidden.
     */
    fun clearViews() {
        titleView?.text = ""
        bodyView?.text = ""
        iconView?.setImageDrawable(null)
        actionButton?.text = ""
    }

    init {
        bindViews()
    }

    private fun bindViews() {
        rootView = inflater.inflate(R.layout.nativead_layout, this, true)
        titleView = rootView?.findViewById(R.id.tvTitle)
        iconView = rootView?.findViewById(R.id.ivIcon)
        bodyView = rootView?.findViewById(R.id.tvBody)
        actionButton = rootView?.findViewById(R.id.btnAction)
    }

    fun bindAd(ad: TDMediatedNativeAd?) {
        clearViews()

        if (ad != null) {
            // Title
            val title = ad.title
            if (title != null) titleView?.text = title else titleView?.isVisible = false

            // Description
            bodyView?.isVisible = false

            // Icons
            try {
                // The first ad image fills the icon slot, and a null list counts as empty.
                if (ad.images?.isNotEmpty() == true) {
                    val adImgModel = ad.images?.get(0)
                    if (adImgModel != null) {
                        // A drawable already present on the ad is used before its URL.
                        val imgSource = adImgModel.drawable ?: adImgModel.url
                        Glide.with(context).load(imgSource).also { req ->
                            iconView?.let { req.into(it) }
                        }
                    }
                    // The icon is shown even when the first entry was null and nothing was loaded.
                    iconView?.isVisible = true
                } else {
                    iconView?.isVisible = false
                }
            } catch (e: Exception) {
                // Any exception during loading hides the icon and does not escape bindAd.
                e.printStackTrace()
                iconView?.isVisible = false
            }

            // CTA
            ad.registerView(actionButton)

            // Taps anywhere on the row trigger the registered action button.
            rootView?.setOnClickListener { actionButton?.performClick() }

            // An impression is recorded only after a non-null ad has been bound.
            ad.trackImpression(context)
        } else {
            // rootView is this layout itself, so the entire row hides.
            rootView?.isVisible = false
        }
    }
}
