/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. Init succeeds; loads answer "no fill" unless a test hands an ad to
 * Tapdaq.serve first.
 */
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListenerBase;

/** Shows the served banner's text; stays empty and gone while there is none. */
public class TMBannerAdView extends TextView {
    public TMBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFF8E1"));
        setTextColor(Color.parseColor("#212121"));
    }

    public void load(Activity activity, TMBannerAdSizes size, TMAdListenerBase listener) {
        Object ad = Tapdaq.getInstance().fill(Tapdaq.BANNER, listener);
        if (ad != null) {
            setText(ad.toString());
            setMinHeight((int) (size.height * getResources().getDisplayMetrics().density));
            setVisibility(VISIBLE);
            if (listener != null) listener.didLoad();
        }
    }

    public void destroy(Context context) {
        setVisibility(GONE);
    }
}
