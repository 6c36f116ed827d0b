package shared.prefs.library.core

import android.content.Context
import android.content.SharedPreferences

/**
 * Plain shared preferences for app settings such as the selected server. Initialised once by the
 * application before any read.
 */
object PrefsHelper {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("SnowVPNSettings", Context.MODE_PRIVATE)
    }

    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    /** A null value clears the key. */
    fun put(key: String, value: String?) {
        prefs.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }
}
