package com.quavetia.vpn

/**
 * 🌟 SubscriptionStatus Utility
 *
 * This helper class is responsible for checking the user's subscription state.
 * It supports two methods:
 * 1. Promo mode (limited time access)
 * 2. In-app subscription (via Google Play)
 *
 * 🔐 Data is securely stored using [SecurePrefs] (EncryptedSharedPreferences).
 */
object SubscriptionStatus {

    /**
     * 🎁 Returns true if the user is in a valid promo period.
     * Includes logic to validate promo mode based on timestamps.
     */
    fun isPromoActive(): Boolean {
        val prefs = SecurePrefs.getPrefs()
        val enabled = prefs?.getBoolean("IS_PROMO_MODE_ENABLED", false) ?: false
        if (prefs == null || !enabled) return false

        val now = System.currentTimeMillis()
        val from = prefs.getLong("VALID_FROM", -1L)
        val to = prefs.getLong("VALID_TO", -1L)

        return from != -1L && to != -1L && from <= now && to >= now
    }

    /**
     * 🛒 Returns true if the user has an active in-app subscription.
     * (This flag is saved once an acknowledged purchase is found.)
     */
    fun isInAppSubscribed(): Boolean {
        val prefs = SecurePrefs.getPrefs()
        return prefs?.getBoolean("IS_IN_APP_SUBSCRIBED", false) ?: false
    }

    /**
     * 📦 Returns the type of in-app plan the user has subscribed to.
     */
    fun getInAppPlan(): String? {
        return SecurePrefs.getPrefs()?.getString("IN_APP_PLAN", null)
    }





}
