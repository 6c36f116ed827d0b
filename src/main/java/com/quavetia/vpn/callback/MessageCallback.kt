/*
 * Single-method hook for passing a nullable text message to a listener.
 */
package com.quavetia.vpn.callback

interface MessageCallback {
    fun onMessage(message: String?)
}
