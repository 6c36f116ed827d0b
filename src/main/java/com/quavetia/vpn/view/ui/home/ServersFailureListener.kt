/*
 * On a failed task, prints the exception message and reports FAILED together with the servers list
 * given to the constructor, unchanged.
 */
package com.quavetia.vpn.view.ui.home

import com.google.android.gms.tasks.OnFailureListener
import com.quavetia.vpn.model.Server

class ServersFailureListener(
    private val callback: (String, ArrayList<Server>) -> Unit,
    private val servers: ArrayList<Server>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        System.out.print("mydata" + exception.message)
        callback("FAILED", servers)
    }
}
