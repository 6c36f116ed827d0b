/*
 * Robolectric tests of the home screen's controls: the menu icon and drawer, the drawer's menu
 * items, the guest icon, and what a subscriber sees. open builds SnowHomeActivity and idles.
 * settle steps simulated frames so that the drawer's slide animation can finish before its state
 * is asserted. Drawer items are triggered through performIdentifierAction. Started activities are
 * read from the activity's shadow.
 */
package com.quavetia.vpn

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import com.quavetia.vpn.testing.Screens
import com.quavetia.vpn.view.GuestActivity
import com.quavetia.vpn.view.SnowHomeActivity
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
class HomeControlsTest {
    private fun open() = Robolectric.buildActivity(SnowHomeActivity::class.java).setup().get().also { Screens.idle() }

    /** Runs the frames in which the drawer would be drawn, until it has slid into place. */
    private fun settle(drawer: DrawerLayout) = repeat(40) {
        Screens.idle(16)
        drawer.computeScroll()
    }

    @Test
    fun theMenuIconOpensTheDrawer() {
        val home = open()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        home.findViewById<ImageView>(ResourceIds.menuIcon).performClick()
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun drawerItemsNavigateOrOpenTheStoreAndCloseTheDrawer() {
        val home = open()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigation = home.findViewById<NavigationView>(R.id.nav_view)
        drawer.openDrawer(GravityCompat.START)
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // Selecting premium must both navigate to the premium destination and close the drawer.
        navigation.menu.performIdentifierAction(R.id.nav_premium, 0)
        settle(drawer)
        assertEquals(R.id.nav_premium, home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        // Rate-us starts a view intent for the app's store page and does not navigate: the
        // destination stays at home.
        navigation.menu.performIdentifierAction(R.id.nav_rate_us, 0)
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.quavetia.vpn", store.dataString)
        assertEquals(R.id.nav_home, home.findNavController(R.id.nav_host_fragment).currentDestination?.id)

        // About-us starts a chooser, not a plain activity.
        navigation.menu.performIdentifierAction(R.id.nav_about_us, 0)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun theGuestIconOpensThePromoScreen() {
        val home = open()
        home.findViewById<ImageView>(ResourceIds.guestIcon).performClick()
        assertEquals(GuestActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun aSubscriberSeesNoPremiumIconOrMenuEntry() {
        // The flag must be loaded into the application before the activity opens, since the screen
        // reads it while being built.
        SecurePrefs.put("IS_IN_APP_SUBSCRIBED", true)
        (RuntimeEnvironment.getApplication() as SnowApplication).loadSubscriptionState()
        val home = open()
        assertEquals(View.GONE, home.findViewById<View>(ResourceIds.premiumIcon).visibility)
        assertEquals(View.GONE, home.findViewById<View>(ResourceIds.guestIcon).visibility)
        // The premium entry is removed from the menu, not just hidden, so findItem returns null.
        assertNull(home.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_premium))
    }
}
