/*
 * Robolectric test of the launch path, run with native graphics on a fixed screen size so the
 * saved screenshots render. The splash must still be animating after 1 s. Nothing may start by 2.9
 * s. By 3.1 s home must be started, and the intent for it then builds the home screen.
 */
package com.quavetia.vpn

import android.content.Intent
import com.quavetia.vpn.testing.Screens
import com.quavetia.vpn.testing.Servers
import com.quavetia.vpn.view.SnowHomeActivity
import com.quavetia.vpn.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start: the launcher reaches home after its 3 s, and each screen is saved as a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchTest {
    @Test
    fun launchReachesHomeAfterThreeSeconds() {
        Screens.setOnline(true)
        Servers.seed()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // At 1000 ms of simulated time the heart animation is running.
        Screens.idle(1000)
        assertTrue(splash.heartAnimator!!.isStarted)
        Screens.save(splash, "1-splash")
        // The clock now stands at 2900 ms, under the 3 s delay, so no activity may have started
        // yet.
        Screens.idle(1900)
        assertNull(shadowOf(splash).nextStartedActivity)
        // 200 ms more brings the clock to 3100 ms, past the delay, and the home intent must be
        // present.
        Screens.idle(200)
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(SnowHomeActivity::class.java.name, next.component?.className)

        val home = Robolectric.buildActivity(SnowHomeActivity::class.java, next).setup().get()
        Screens.save(home, "2-home")
    }
}
