package com.quavetia.vpn

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import shared.prefs.library.core.PrefsHelper

class SnowApplication : Application() {
    var subscribed = false
        private set

    var promoEnabled = false
        private set

    // ✅ In-app billing status
    var inAppSubscribed = false
        private set

    var inAppPlan: String? = null
        private set

    var validTo: Long? = null
        private set

    var trialChecked = false


    /** Recalculates both promo & in-app subscription flags */
    private fun updateSubscriptionFlags(): Boolean {
        promoEnabled = SubscriptionStatus.isPromoActive()
        inAppSubscribed = SubscriptionStatus.isInAppSubscribed()
        inAppPlan = SubscriptionStatus.getInAppPlan()

        // 👑 Total vip subscription = promo OR in-app-billing
        return promoEnabled || inAppSubscribed
    }

    /** Loads the full subscription state from secure preferences */
    fun loadSubscriptionState() {
        subscribed = updateSubscriptionFlags()

        // ⏳ Restore validTo if present
        validTo = SecurePrefs.getPrefs()?.getLong("VALID_TO", -1L)
        if (validTo == -1L) {
            validTo = null
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        SecurePrefs.initEncryptedPrefs(this)
        PrefsHelper.init(this)

        // ✅ Initial load on app start
        loadSubscriptionState()
    }
}
