/*
 * Copies each view id from R.id into a static final int of the same name, so code can refer to the
 * ids through this class. The private constructor keeps the class from being instantiated.
 */
package com.quavetia.vpn;

/**
 * The ids of the views that the screens look up, each one the id of the view in its layout.
 */
public final class ResourceIds {
    /**
     * Each field is read from R.id when this class initializes. If an id is renamed or removed in
     * a layout, the matching field here must change too, or this file no longer compiles.
     */
    public static final int adContainer = R.id.adContainer;
    public static final int adNative = R.id.adNative;
    public static final int applyPromoButton = R.id.applyPromoButton;
    public static final int backButton = R.id.backButton;
    public static final int btnConnect = R.id.btnConnect;
    public static final int btnPositive = R.id.btnPositive;
    public static final int clRoot = R.id.clRoot;
    public static final int guestIcon = R.id.guestIcon;
    public static final int ivFlag = R.id.ivFlag;
    public static final int ivLock = R.id.ivLock;
    public static final int ivSignal = R.id.ivSignal;
    public static final int logoIcon = R.id.logoIcon;
    public static final int logoText = R.id.logoText;
    public static final int menuIcon = R.id.menuIcon;
    public static final int nativeAdLayout = R.id.nativeAdLayout;
    public static final int premiumIcon = R.id.premiumIcon;
    public static final int progressBar = R.id.progressBar;
    public static final int promoInput = R.id.promoInput;
    public static final int promoInputLayout = R.id.promoInputLayout;
    public static final int resetText = R.id.resetText;
    public static final int rootLayout = R.id.rootLayout;
    public static final int serverRecyclerView = R.id.serverRecyclerView;
    public static final int snackbarHost = R.id.snackbarHost;
    public static final int tvServerName = R.id.tvServerName;

    private ResourceIds() {
    }
}
