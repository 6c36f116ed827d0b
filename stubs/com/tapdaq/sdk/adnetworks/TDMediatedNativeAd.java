/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. Init succeeds; loads answer "no fill" unless a test hands an ad to
 * Tapdaq.serve first.
 */
package com.tapdaq.sdk.adnetworks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/** A native ad as a network delivers it; a test builds one to hand to Tapdaq.serve. */
public class TDMediatedNativeAd {
    private final String title;
    private final String body;
    private final View appIconView;
    private final List<Image> images;
    private View registeredView;
    private int impressions;

    public TDMediatedNativeAd(String title, String body, View appIconView, List<Image> images) {
        this.title = title;
        this.body = body;
        this.appIconView = appIconView;
        this.images = images;
    }

    public String getTitle() { return title; }
    public String getBody() { return body; }
    public View getAppIconView() { return appIconView; }
    public List<Image> getImages() { return images; }

    public void registerView(View view) { registeredView = view; }

    public void trackImpression(Context context) { impressions++; }

    public void destroy() { registeredView = null; }

    public static class Image {
        private final Drawable drawable;
        private final String url;

        public Image(Drawable drawable, String url) {
            this.drawable = drawable;
            this.url = url;
        }

        public Drawable getDrawable() { return drawable; }
        public String getUrl() { return url; }
    }
}
