/*
 * Stand-in for the OpenVPN engine (a device-level VPN, which can't run here). It takes the
 * profile, username and password, keeps the state that I() returns, and sends the
 * "connectionState" broadcast that the app's StateReceiver reads. No tunnel is built, so no bytes
 * pass through it.
 */
package de.blinkt.openvpn.core

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class OpenVPNService {
    companion object {
        const val ACTION = "connectionState"
        private var state: String? = null
        var profile: String? = null
            private set
        var username: String? = null
            private set
        var password: String? = null
            private set

        /** The current state, or null while no VPN runs. */
        @JvmStatic
        fun I(): String? = state

        @JvmStatic
        fun start(context: Context, profile: String, username: String?, password: String?) {
            this.profile = profile
            this.username = username
            this.password = password
            send(context, "CONNECTING")
            send(context, "CONNECTED")
        }

        @JvmStatic
        fun stop(context: Context) {
            send(context, "DISCONNECTED")
            state = null
        }

        private fun send(context: Context, newState: String) {
            state = newState
            val intent = Intent(ACTION)
                .putExtra("state", newState)
                .putExtra("duration", "00:00:00")
                .putExtra("lastPacketReceive", "0")
                .putExtra("byteIn", "0 B")
                .putExtra("byteOut", "0 B")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }
}
