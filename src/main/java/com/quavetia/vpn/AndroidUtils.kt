package com.quavetia.vpn

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar

/**
 * AndroidUtils — Utility functions for commonly used Android operations.
 */
object AndroidUtils {

    /**
     * Hides the soft keyboard if currently shown.
     */
    fun View.hideKeyboard() {
        if (context == null) return

        val currentFocus = (context as? Activity)?.currentFocus
        currentFocus?.also {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Puts the activity into an immersive fullscreen mode.
     * @param activity The activity to apply the fullscreen mode.
     * @param hide If false, hides both the status and navigation bars. If true, hides only the status bar.
     * @param isRootingFragmentExists If false, also removes the title and sets fullscreen window flags.
     */
    fun setFullScreen(activity: Activity, hide: Boolean, isRootingFragmentExists: Boolean) {
        try {
            if (!hide) {
                // Hide status and navigation bars
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                // Hide the status bar only
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                // Handle display cutouts for Android 9 (API level 28+)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    activity.window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity.window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            // Additional fullscreen window handling
            if (!isRootingFragmentExists) {
                activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    activity.window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }

                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks if the device has an active network connection.
     * @param context Context to access system services.
     * @param view Optional view to show a Snackbar if no network.
     * @return True if connected, false otherwise.
     */
    fun isNetworkAvailable(context: Context, view: View? = null): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network == null) {
                if (view != null) Snackbar.make(view, context.getString(R.string.no_internet), Snackbar.LENGTH_LONG).show()
                return false
            }
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities == null) {
                if (view != null) Snackbar.make(view, context.getString(R.string.no_internet), Snackbar.LENGTH_LONG).show()
                return false
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI ||
                    networkInfo.type == ConnectivityManager.TYPE_MOBILE ||
                    networkInfo.type == ConnectivityManager.TYPE_ETHERNET))
        }

        if (view != null && !isConnected) {
            Snackbar.make(view, context.getString(R.string.no_internet), Snackbar.LENGTH_LONG).show()
        }

        return isConnected
    }
}
