/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. The SDK itself is the host of the adapters; it hands each one its
 * network settings and its event handler.
 */
package com.tapdaq.sdk.helpers;

import android.util.Log;

public final class TLog {
    public static boolean isDebugEnabled() { return Log.isLoggable("Tapdaq", Log.DEBUG); }

    public static void debug(String message) { Log.d("Tapdaq", message); }
}
