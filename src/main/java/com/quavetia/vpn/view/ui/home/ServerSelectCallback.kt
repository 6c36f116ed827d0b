/*
 * Handles an activity result: only a RESULT_OK reply carrying a SELECTED_SERVER_ID string extra
 * makes the fragment select that server, and any other result is ignored.
 */
package com.quavetia.vpn.view.ui.home

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ServerSelectCallback(private val fragment: HomeFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val selectedServerId = result.data?.getStringExtra("SELECTED_SERVER_ID")
            if (selectedServerId != null) {
                fragment.selectServer(selectedServerId)
            }
        }
    }
}
