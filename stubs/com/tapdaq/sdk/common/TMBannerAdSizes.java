/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. Init succeeds; loads answer "no fill" unless a test hands an ad to
 * Tapdaq.serve first.
 */
package com.tapdaq.sdk.common;

public final class TMBannerAdSizes {
    public static final TMBannerAdSizes STANDARD = new TMBannerAdSizes(320, 50);
    public final int width;
    public final int height;

    private TMBannerAdSizes(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
