/*
 * Test helpers that run on Robolectric: setOnline sets the capabilities the shadow
 * ConnectivityManager reports for the active network, idle runs the main looper for a span of its
 * clock, and save draws an activity's window into a PNG file. save calls idle first, so work
 * already due on the main looper runs before the window is drawn.
 */
package com.quavetia.vpn.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/** What the tests and the start share: the network, the looper and screenshots. */
object Screens {
    fun setOnline(online: Boolean) {
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Offline leaves the capabilities with no transport at all; online adds only Wi-Fi.
        if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    fun idle(millis: Long = 0) {
        // With the default 0 the clock stays put and only tasks already due run; a positive span
        // also runs delayed posts that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Saves what the activity's window shows as target/screens/NAME.png. */
    fun save(activity: Activity, name: String): File {
        idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
