/*
 * Robolectric tests of the home screen's server flow. The flow runs from the sorted seeded list
 * and the selected server in PrefsHelper, through the list screen and its result, to connecting
 * and disconnecting through OpenVPNService. It also covers the lock and signal icons on list rows.
 * openHome seeds the servers and builds home. openServerList presses the list button and takes the
 * started intent, which rows or a new list activity then use. confirm opens the "confirm" dialog
 * and presses one of its buttons, for both connect and disconnect.
 */
package com.quavetia.vpn

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.quavetia.vpn.model.Server
import com.quavetia.vpn.testing.Screens
import com.quavetia.vpn.testing.Servers
import com.quavetia.vpn.view.ServerListActivity
import com.quavetia.vpn.view.SnowHomeActivity
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.prefs.library.core.PrefsHelper

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun openHome(): SnowHomeActivity {
        Servers.seed()
        return Robolectric.buildActivity(SnowHomeActivity::class.java).setup().get().also { Screens.idle() }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The home fragment is the first child of the navigation host; the "confirm" dialog is looked
     * up in its child manager.
     */
    private fun home(activity: SnowHomeActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]

    /**
     * nextStartedActivity returns the intent that the click started, which is needed both to build
     * the list and to deliver a result back.
     */
    private fun openServerList(home: SnowHomeActivity): Intent {
        home.findViewById<Button>(R.id.btnServerList).performClick()
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Each call builds a new list activity, so its rows reflect the subscription state at the time
     * of the call.
     */
    private fun rows(intent: Intent): RecyclerView {
        val list = Robolectric.buildActivity(ServerListActivity::class.java, intent).setup().get()
        Screens.idle()
        return list.findViewById(R.id.serverRecyclerView)
    }

    private fun confirm(home: SnowHomeActivity, button: Int) {
        home.findViewById<Button>(R.id.btnConnection).performClick()
        val dialog = home(home).childFragmentManager.findFragmentByTag("confirm") as DialogFragment
        dialog.requireView().findViewById<Button>(button).performClick()
    }

    @Test
    fun homeSortsTheServersAndSelectsTheFirst() {
        val home = openHome()
        assertEquals("London", text(home, R.id.tvServerName))
        assertEquals("london", PrefsHelper.getString("id", null))
        val servers = openServerList(home).getParcelableArrayListExtra<Server>("SERVER_LIST")!!
        assertEquals(listOf("london", "tokyo", "frankfurt"), servers.map { it.id })
    }

    @Test
    fun aServerPickedInTheListComesBackToHome() {
        val home = openHome()
        val request = openServerList(home)
        val list = Robolectric.buildActivity(ServerListActivity::class.java, request).setup().get()
        Screens.idle()
        // Position 1 in the sorted list is tokyo, and the click sets the list's result to that
        // server's id.
        list.findViewById<RecyclerView>(R.id.serverRecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val result = shadowOf(list).resultIntent
        assertEquals("tokyo", result.getStringExtra("SELECTED_SERVER_ID"))

        // The result is handed back under the same request intent, so home treats it as the reply
        // to its own list request.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result)
        Screens.idle()
        assertEquals("Tokyo", text(home, R.id.tvServerName))
        assertEquals("tokyo", PrefsHelper.getString("id", null))
        // The selection also saves the server's plan type, here "paid".
        assertEquals("paid", PrefsHelper.getString("SELECTED_SERVER_PLAN_TYPE", null))
    }

    @Test
    fun connectHandsTheProfileToTheVpnAndDisconnectStopsIt() {
        val home = openHome()
        confirm(home, R.id.btnConnect)
        // The connection arrives asynchronously: this polls up to 100 times, 20 ms apart, idling
        // between tries.
        for (i in 0 until 100) {
            if (OpenVPNService.I() == "CONNECTED") break
            Thread.sleep(20)
            Screens.idle()
        }
        // The service gets the seeded profile file's text and the seeded credentials.
        assertEquals(Servers.profile("london").readText(), OpenVPNService.profile)
        assertEquals("vpnuser", OpenVPNService.username)
        assertEquals("secret", OpenVPNService.password)
        assertEquals("CONNECTED", text(home, R.id.tvState))
        // A fresh connection shows a zero duration and zero bytes in.
        assertEquals("00:00:00", text(home, R.id.tvDuration))
        assertEquals("In: 0 B", text(home, R.id.tvByteIn))

        // With a connection up, the same button opens the dialog again, and its positive button
        // stops the service, so I() then returns null.
        confirm(home, R.id.btnPositive)
        Screens.idle()
        assertNull(OpenVPNService.I())
        assertEquals("DISCONNECTED", text(home, R.id.tvState))
    }

    @Test
    fun rowsShowTheLockByPlanAndSubscriptionAndTheSignalByScore() {
        // Builds a server whose name equals its id and whose other fields are null, varying only
        // plan and signal score.
        fun server(id: String, plan: String, score: String) =
            Server(id, id, null, null, null, null, null, null, signalScore = score, planType = plan)
        val intent = Intent(RuntimeEnvironment.getApplication(), ServerListActivity::class.java)
            .putParcelableArrayListExtra("SERVER_LIST", arrayListOf(server("free", "free", "0"), server("paid", "paid", "2")))
        fun locks(): List<Int> = rows(intent).let { recycler ->
            (0..1).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.ivLock).visibility }
        }
        val app = RuntimeEnvironment.getApplication() as SnowApplication
        // 8 is View.GONE and 0 is View.VISIBLE: the free row shows no lock and the paid row is
        // locked.
        assertEquals(listOf(8, 0), locks())

        val signal = rows(intent).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.ivSignal)
        // A signal score of "2" selects ic_signal_2.
        assertEquals(R.drawable.ic_signal_2, shadowOf(signal.drawable).createdFromResId)

        SecurePrefs.put("IS_IN_APP_SUBSCRIBED", true)
        // A remove-ads subscription does not unlock paid servers: the lock list stays [8, 0].
        SecurePrefs.put("IN_APP_PLAN", "remove_ads_monthly")
        app.loadSubscriptionState()
        assertEquals(listOf(8, 0), locks())

        // A VIP plan unlocks the paid row too, giving [8, 8].
        SecurePrefs.put("IN_APP_PLAN", "unlock_vip_yearly")
        app.loadSubscriptionState()
        assertEquals(listOf(8, 8), locks())
    }

    @Test
    fun aFailedServersQueryIsShown() {
        // With the network off the servers query fails and home shows the failure text; finally
        // turns the network back on so later tests are unaffected.
        FirebaseFirestore.getInstance().disableNetwork()
        try {
            val home = Robolectric.buildActivity(SnowHomeActivity::class.java).setup().get()
            Screens.idle()
            assertEquals(home.getString(R.string.servers_failed), text(home, R.id.tvServerName))
        } finally {
            FirebaseFirestore.getInstance().enableNetwork()
        }
    }
}
