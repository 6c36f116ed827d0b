/*
 * Lets a screen react when a shown ad closes or fails.
 */
package com.quavetia.vpn.callback

interface AdCallback {
    fun onClosed()
    fun onFailed()
}
