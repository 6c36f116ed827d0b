/*
 * Robolectric tests of where ads appear. Each test first gives the Tapdaq instance one ad of a
 * kind through serve, then builds a screen and checks where that ad ended up. openHome seeds the
 * servers, builds SnowHomeActivity and idles. confirmDialog presses the connection button and
 * returns the view of the dialog tagged "confirm". The native ad is served again before the server
 * list opens. A subscription flag saved in SecurePrefs and loaded by the application hides both
 * native slots.
 */
package com.quavetia.vpn

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.quavetia.vpn.testing.Screens
import com.quavetia.vpn.testing.Servers
import com.quavetia.vpn.view.ServerListActivity
import com.quavetia.vpn.view.SnowHomeActivity
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * A getter, not a stored value, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SnowApplication
    /**
     * The native ad fixture: its title "Sponsored" is the text every title assertion below looks
     * for.
     */
    private val ad = TDMediatedNativeAd("Sponsored", "Fast and private", null, emptyList())

    private fun openHome(): SnowHomeActivity {
        Servers.seed()
        // Idling after setup runs the queued main-looper work, so the views read next show their
        // loaded state.
        return Robolectric.buildActivity(SnowHomeActivity::class.java).setup().get().also { Screens.idle() }
    }

    private fun confirmDialog(home: SnowHomeActivity): View {
        home.findViewById<Button>(R.id.btnConnection).performClick()
        // The home screen is the first child fragment of the navigation host, and the dialog sits
        // in that fragment's own child manager under the tag "confirm".
        val hostFragment = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val home = hostFragment.childFragmentManager.fragments[0]
        return (home.childFragmentManager.findFragmentByTag("confirm") as DialogFragment).requireView()
    }

    private fun title(view: View) = view.findViewById<TextView>(R.id.tvTitle).text.toString()

    @Test
    fun aNativeAdShowsOnHomeInTheConfirmDialogAndInTheServerList() {
        Tapdaq.getInstance().serve(Tapdaq.NATIVE, ad)
        val home = openHome()
        val top = home.findViewById<View>(R.id.homeTopAd)
        assertEquals(View.VISIBLE, top.visibility)
        assertEquals("Sponsored", title(top))

        // The dialog's native slot must show the same served ad as the home banner, with its title
        // filled in.
        val slot = confirmDialog(home).findViewById<View>(ResourceIds.adNative)
        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals("Sponsored", title(slot))

        // The native ad is served once more before the server list opens, and the list's ad row is
        // then checked for it.
        Tapdaq.getInstance().serve(Tapdaq.NATIVE, ad)
        home.findViewById<Button>(R.id.btnServerList).performClick()
        val list = Robolectric.buildActivity(ServerListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        Screens.idle()
        // The row at adapter position 2 of the seeded list must hold the ad container and the ad's
        // title.
        val row = list.findViewById<RecyclerView>(ResourceIds.serverRecyclerView).findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(ResourceIds.adContainer).visibility)
        assertEquals("Sponsored", title(row))
    }

    @Test
    fun aSubscriberSeesNoNativeAd() {
        // The flag has to be stored and then loaded by the application before home is built, so
        // the screen reads it as a subscriber.
        SecurePrefs.put("IS_IN_APP_SUBSCRIBED", true)
        app.loadSubscriptionState()
        Tapdaq.getInstance().serve(Tapdaq.NATIVE, ad)
        val home = openHome()
        assertEquals(View.GONE, home.findViewById<View>(R.id.homeTopAd).visibility)
        assertEquals(View.GONE, confirmDialog(home).findViewById<View>(ResourceIds.adNative).visibility)
    }

    @Test
    fun theInterstitialShowsOnceAndAReadyOneComesBeforeTheConnection() {
        // A video served before home opens does not leave an interstitial ready: the trial check
        // has run and isInterstitialReady is false.
        Tapdaq.getInstance().serve(Tapdaq.VIDEO, true)
        val home = openHome()
        assertTrue(app.trialChecked)
        assertFalse(home.adHelper!!.isInterstitialReady())

        Tapdaq.getInstance().serve(Tapdaq.VIDEO, true)
        // An explicit load after a fresh serve makes one ready, and pressing connect then uses it
        // up.
        home.adHelper!!.loadInterstitial()
        assertTrue(home.adHelper!!.isInterstitialReady())
        confirmDialog(home).findViewById<Button>(ResourceIds.btnConnect).performClick()
        assertFalse(home.adHelper!!.isInterstitialReady())
        // The connection arrives asynchronously: this polls up to 100 times, 20 ms apart, about 2
        // s in all, idling the looper between tries.
        for (i in 0 until 100) {
            if (OpenVPNService.I() == "CONNECTED") break
            Thread.sleep(20)
            Screens.idle()
        }
        assertEquals("CONNECTED", OpenVPNService.I())
        // Stops the service so that later tests do not start with a connection already up.
        OpenVPNService.stop(app)
    }

    @Test
    fun theServerListLoadsItsBanner() {
        // The served banner text must reach the server list's banner view, which is made visible.
        Tapdaq.getInstance().serve(Tapdaq.BANNER, "Banner ad")
        val list = Robolectric.buildActivity(ServerListActivity::class.java).setup().get()
        val banner = list.findViewById<TMBannerAdView>(R.id.bannerAd)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Banner ad", banner.text.toString())
    }
}
