/*
 * Each broadcast is handled in two independent try blocks, state first and statistics second, so
 * an exception while updating the state still lets the statistics update run.
 */
package com.quavetia.vpn.view.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * A BroadcastReceiver attached to the HomeFragment.
 *
 * Passes the received connection state and traffic statistics on to the fragment.
 */
class StateReceiver(private val homeFragment: HomeFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            homeFragment.updateState(intent.getStringExtra("state"))
            Log.d(homeFragment.TAG, "onReceive: ${intent.getStringExtra("state")}")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(homeFragment.TAG, "onReceive: ${e.message}")
        }

        try {
            // Every missing extra is replaced, so updateStats never receives null; byteIn and
            // byteOut fall back to a single space rather than a number.
            val duration: String = intent.getStringExtra("duration") ?: "00:00:00"
            val lastPacketReceive: String = intent.getStringExtra("lastPacketReceive") ?: "0"
            val byteIn: String = intent.getStringExtra("byteIn") ?: " "
            val byteOut: String = intent.getStringExtra("byteOut") ?: " "
            homeFragment.updateStats(duration, lastPacketReceive, byteIn, byteOut)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
