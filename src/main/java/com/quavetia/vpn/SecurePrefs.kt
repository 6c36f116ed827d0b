package com.quavetia.vpn

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * 🔐 Secure encrypted SharedPreferences wrapper.
 * Used for storing sensitive data like subscription state, time limits, etc.
 */
object SecurePrefs {

    private var prefs: SharedPreferences? = null

    /**
     * Initializes encrypted shared preferences instance.
     * Must be called within Application class before accessing any prefs.
     */
    fun initEncryptedPrefs(application: SnowApplication) {
        val masterKey = MasterKey.Builder(application, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        prefs = EncryptedSharedPreferences.create(
            application,
            "SnowVPNPref",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Provides access to encrypted SharedPreferences.
     */
    fun getPrefs(): SharedPreferences? = prefs

    /**
     * Saves a value based on its type.
     * - Null keys or values are ignored
     * - Supports Int, Float, Long, String, Boolean
     */
    fun put(key: String?, value: Any?) {
        if (value == null || key == null) return
        prefs?.let {
            with(it.edit()) {
                when (value) {
                    is Int -> putInt(key, value)
                    is Float -> putFloat(key, value)
                    is Long -> putLong(key, value)
                    is String -> putString(key, value)
                    is Boolean -> putBoolean(key, value)
                }
                apply()
            }
        }

    }

    /**
     * Removes a specific key from preferences.
     */
    fun remove(key: String?) {
        if (key == null) return
        prefs?.edit()?.apply {
            remove(key)
            apply()
        }
    }


    fun clearPromoPrefs() {

        put("VALID_FROM", null)
        put("VALID_TO", null)
        put("IS_PROMO_MODE_ENABLED", false)
    }

}
