/*
 * Callbacks for VPN state, one when connected and one when disconnected.
 */
package com.quavetia.vpn

interface VpnStateListener {
    fun onVpnConnected()
    fun onVpnDisconnected()
}
