/*
 * Robolectric tests of the splash screen's exits. Offline, it shows a snackbar, and its retry goes
 * on to home once online. Back pressed within the delay starts nothing and stops the heart
 * animation. A VPN already running sends it home at create, without waiting.
 */
package com.quavetia.vpn

import android.widget.TextView
import com.quavetia.vpn.testing.Screens
import com.quavetia.vpn.view.SnowHomeActivity
import com.quavetia.vpn.view.SplashActivity
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Test
    fun offlineShowsRetryWhichGoesOnOnceOnline() {
        Screens.setOnline(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // After 4000 ms offline, past the usual 3 s, nothing has started and the no-internet
        // snackbar is shown.
        Screens.idle(4000)
        assertNull(shadowOf(splash).nextStartedActivity)
        val text = splash.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(splash.getString(R.string.no_internet), text.text.toString())

        Screens.setOnline(true)
        // The retry action, pressed once online, leads to home after 3000 ms more.
        splash.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        Screens.idle(3000)
        assertEquals(SnowHomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun backWithinThreeSecondsOpensNothingAndStopsTheHeart() {
        Screens.setOnline(true)
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        Screens.idle(1500)
        assertTrue(splash.heartAnimator!!.isStarted)
        // Back at 1500 ms, then a full teardown: after 3000 ms more, nothing has started and the
        // heart animator has stopped.
        splash.onBackPressed()
        controller.pause().stop().destroy()
        Screens.idle(3000)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.heartAnimator!!.isStarted)
    }

    @Test
    fun aRunningVpnGoesHomeAtOnce() {
        OpenVPNService.start(RuntimeEnvironment.getApplication(), "client", "user", "password")
        try {
            Screens.setOnline(false)
            // Only create runs, and even offline home is started at once because the service is
            // running.
            val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
            assertEquals(SnowHomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        } finally {
            // Stops the service whatever the outcome, so later tests start with no VPN running.
            OpenVPNService.stop(RuntimeEnvironment.getApplication())
        }
    }
}
