/*
 * Drives the VPN home screen. It loads servers from the Firestore "servers" collection, sorts them
 * with ServerDateComparator, restores the saved selection from PrefsHelper, and shows its name,
 * flag and signal icon. The connect button opens ConfirmDialog with this fragment as listener.
 * onVpnConnected downloads the selected profile on a background thread, after an interstitial for
 * users who are not subscribed when one is ready, then starts OpenVPNService on the main thread. A
 * StateReceiver is registered for OpenVPNService.ACTION only while the view exists.
 */
package com.quavetia.vpn.view.ui.home

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.google.firebase.firestore.FirebaseFirestore
import com.quavetia.vpn.R
import com.quavetia.vpn.SnowApplication
import com.quavetia.vpn.VpnStateListener
import com.quavetia.vpn.callback.AdCallback
import com.quavetia.vpn.model.Server
import com.quavetia.vpn.view.BaseActivity
import com.quavetia.vpn.view.ServerListActivity
import com.quavetia.vpn.view.confirmdialog.ConfirmDialog
import com.quavetia.vpn.view.customview.NativeAdHomeTopLayout
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.common.TMAdError
import de.blinkt.openvpn.core.OpenVPNService
import e.b.g.e_2
import shared.prefs.library.core.PrefsHelper
import java.io.ByteArrayOutputStream
import java.net.URL

/**
 * The VPN home: the selected server, the connect control and the connection state. The servers
 * come from Firestore, the selection is kept in PrefsHelper, and the VPN runs in OpenVPNService.
 */
class HomeFragment : Fragment(), VpnStateListener, AdCallback, BaseActivity.NativeAdListener {
    val TAG = "HomeFragment"
    private lateinit var homeViewModel: HomeViewModel
    private val servers = ArrayList<Server>()
    private var selected: Server? = null
    /**
     * Built once with this fragment and reused whenever the view is recreated; registration
     * follows the view's lifecycle.
     */
    private val stateReceiver = StateReceiver(this)
    private var confirmDialog: ConfirmDialog? = null
    private var connecting: ObjectAnimator? = null
    /**
     * Set only while an interstitial shown by onVpnConnected is pending; the ad's close or fail
     * callback clears it and connects.
     */
    private var connectAfterAd = false
    /**
     * Registered as a property initializer because the activity result API requires registration
     * before the fragment is started. Results go to ServerSelectCallback.
     */
    private val serverSelect =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ServerSelectCallback(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so each created view has exactly one
        // registration.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(stateReceiver, IntentFilter(OpenVPNService.ACTION))
        view.findViewById<Button>(R.id.btnServerList).setOnClickListener {
            // Sends the list as it stands now; before the Firestore load finishes, it is empty.
            serverSelect.launch(Intent(requireContext(), ServerListActivity::class.java)
                .putParcelableArrayListExtra("SERVER_LIST", servers))
        }
        view.findViewById<Button>(R.id.btnConnection).setOnClickListener { showConfirmDialog() }
        updateState(OpenVPNService.I())
        (activity as? BaseActivity)?.run {
            setListener(this@HomeFragment)
            setCallback(this@HomeFragment)
            getNativeAd()?.let { onNativeAdLoaded(it) }
        }
        // Both listeners report back through onServers, and each is given its own empty list.
        FirebaseFirestore.getInstance().collection("servers").get()
            .addOnSuccessListener(ServersSuccessListener(ArrayList(), ::onServers))
            .addOnFailureListener(ServersFailureListener(::onServers, ArrayList()))
    }

    override fun onDestroyView() {
        // Runs before super while requireContext still works. The animation is stopped so it no
        // longer targets the destroyed button.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(stateReceiver)
        stopConnectingAnimation()
        super.onDestroyView()
    }

    private fun onServers(status: String, loaded: ArrayList<Server>) {
        // A result that arrives after the view is gone is dropped, and servers is left as it was.
        val view = view ?: return
        // Any status other than "SUCCESS" shows the error text and keeps the previous list and
        // selection.
        if (status != "SUCCESS") {
            view.findViewById<TextView>(R.id.tvServerName).setText(R.string.servers_failed)
            return
        }
        servers.clear()
        servers.addAll(loaded.sortedWith(ServerDateComparator()))
        val savedId = PrefsHelper.getString("id", null)
        (servers.firstOrNull { it.id == savedId } ?: servers.firstOrNull())?.id?.let { selectServer(it) }
    }

    /** Shows and keeps the server with this id. */
    fun selectServer(id: String) {
        // An unknown id returns before any state or preference changes.
        val server = servers.firstOrNull { it.id == id } ?: return
        // Compared by identity, so only the chosen object is flagged even if two servers share an
        // id.
        servers.forEach { it.isSelected = it === server }
        selected = server
        // Preferences are saved even when the view is gone; only the display below is skipped.
        PrefsHelper.put("id", server.id)
        PrefsHelper.put("SELECTED_SERVER_PLAN_TYPE", server.planType)
        val view = view ?: return
        view.findViewById<TextView>(R.id.tvServerName).text = server.title ?: server.id
        Glide.with(this).load(server.flagUrl).into(view.findViewById(R.id.ivFlag))
        // Parses signalScore as an index into SIGNAL_ICONS; "2" gives ic_signal_2, while "7",
        // "abc" or null fall back to index 4.
        val signal = server.signalScore?.toIntOrNull()?.takeIf { it in SIGNAL_ICONS.indices } ?: 4
        view.findViewById<ImageView>(R.id.ivSignal).setImageResource(SIGNAL_ICONS[signal])
    }

    private fun showConfirmDialog() {
        val dialog = ConfirmDialog()
        dialog.setListener(this)
        dialog.arguments = bundleOf(
            "DIALOG_POSITIVE_BTN" to if (OpenVPNService.I() == null) "Cancel" else "Disconnect"
        )
        // showNow commits at once, so the dialog exists when its ad is set two lines below.
        dialog.showNow(childFragmentManager, "confirm")
        confirmDialog = dialog
        // Passes null when the activity isn't a BaseActivity or no native ad is loaded.
        dialog.onNativeAdLoaded((activity as? BaseActivity)?.getNativeAd())
    }

    private fun closeConfirmDialog() {
        confirmDialog?.dismiss()
        confirmDialog = null
    }

    override fun onVpnConnected() {
        closeConfirmDialog()
        val base = activity as? BaseActivity
        val app = base?.application as? SnowApplication
        // The ad is shown first only when the app is a SnowApplication reporting no subscription
        // and the interstitial is ready. In every other case, including an app of another type,
        // the connection starts at once.
        if (app?.inAppSubscribed == false && base.adHelper?.isInterstitialReady() == true) {
            connectAfterAd = true
            base.adHelper?.showInterstitial()
        } else {
            connect()
        }
    }

    override fun onVpnDisconnected() {
        closeConfirmDialog()
        if (OpenVPNService.I() != null) {
            OpenVPNService.stop(requireContext())
        }
    }

    override fun onClosed() {
        connectAfterInterstitial()
    }

    override fun onFailed() {
        connectAfterInterstitial()
    }

    private fun connectAfterInterstitial() {
        // The flag keeps an ad closed or failed elsewhere from connecting. It is cleared first, so
        // close and failure together connect only once.
        if (connectAfterAd) {
            connectAfterAd = false
            connect()
        }
    }

    /** Fetches the selected server's profile off the main thread, then starts the VPN with it. */
    private fun connect() {
        // With no selection, nothing happens and the state shown stays the same.
        val server = selected ?: return
        // Taken on the main thread, because requireContext throws once the fragment is detached
        // while the download runs.
        val context = requireContext().applicationContext
        updateState("CONNECTING")
        Thread {
            try {
                val profile = fetchProfile(server.ovpn, NoOpProgressListener)
                // post runs the start on the main thread. If the view is gone by then, the start
                // is dropped.
                view?.post { OpenVPNService.start(context, profile, server.ovpnUserName, server.ovpnUserPassword) }
            } catch (e: Exception) {
                Log.d(TAG, "connect: ${e.message}")
                // updateState(null) resets the text to DISCONNECTED, the button to Connect and
                // stops the pulse; then the state text is replaced by the failure message.
                view?.post {
                    updateState(null)
                    view?.findViewById<TextView>(R.id.tvState)?.setText(R.string.profile_failed)
                }
            }
        }.start()
    }

    private fun fetchProfile(url: String?, progress: e_2): String {
        // Any failure here, including a null url, throws and is caught in connect.
        val connection = URL(url).openConnection()
        // Is -1 when the response has no length, and is passed on as it is.
        val total = connection.contentLengthLong
        val out = ByteArrayOutputStream()
        connection.getInputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                out.write(buffer, 0, read)
                progress.a(out.size().toLong(), total)
            }
        }
        // Decoded only once all bytes have arrived, so a multi-byte character split between reads
        // stays intact.
        return out.toString("UTF-8")
    }

    fun updateState(state: String?) {
        val view = view ?: return
        // null reads as DISCONNECTED; any other state string is shown verbatim, and only
        // "CONNECTED" changes the button label.
        view.findViewById<TextView>(R.id.tvState).text = state ?: "DISCONNECTED"
        view.findViewById<Button>(R.id.btnConnection).text = if (state == "CONNECTED") "Connected" else "Connect"
        // Only "CONNECTING" starts the pulse; every other state, including null, stops it.
        if (state == "CONNECTING") startConnectingAnimation() else stopConnectingAnimation()
    }

    fun updateStats(duration: String, lastPacketReceive: String, byteIn: String, byteOut: String) {
        val view = view ?: return
        view.findViewById<TextView>(R.id.tvDuration).text = duration
        view.findViewById<TextView>(R.id.tvByteIn).text = "In: $byteIn"
        view.findViewById<TextView>(R.id.tvByteOut).text = "Out: $byteOut"
    }

    private fun startConnectingAnimation() {
        // The guard stops repeated CONNECTING updates from stacking animators on the button.
        if (connecting != null) return
        // Fades the connect button from full alpha to 0.4 over 600 ms.
        connecting = ObjectAnimator.ofFloat(view?.findViewById(R.id.btnConnection), View.ALPHA, 1f, 0.4f).apply {
            duration = 600
            addListener(LoopingAnimatorListener())
            start()
        }
    }

    private fun stopConnectingAnimation() {
        connecting?.run {
            // Listeners are removed before cancel, because cancel delivers cancel and end
            // callbacks to them.
            removeAllListeners()
            cancel()
            (target as? View)?.alpha = 1f
        }
        connecting = null
    }

    override fun onNativeAdLoaded(ad: TDMediatedNativeAd?) {
        val app = activity?.application as? SnowApplication
        val top = view?.findViewById<NativeAdHomeTopLayout>(R.id.homeTopAd) ?: return
        // Shown only when there is an ad and the app is a SnowApplication reporting no
        // subscription.
        top.isVisible = ad != null && app?.inAppSubscribed == false
        if (top.isVisible) top.bindAd(ad)
        // The open confirm dialog gets the same ad. This is skipped when the top ad view is
        // missing, because of the early return above.
        confirmDialog?.onNativeAdLoaded(ad)
    }

    /**
     * Load failures change nothing on screen.
     */
    override fun onAdFailedToLoad(error: TMAdError?) {}

    companion object {
        /**
         * Indexed 0 to 4 by the parsed signal score in selectServer.
         */
        private val SIGNAL_ICONS = intArrayOf(
            R.drawable.ic_signal_0, R.drawable.ic_signal_1, R.drawable.ic_signal_2,
            R.drawable.ic_signal_3, R.drawable.ic_signal_4
        )
    }
}
