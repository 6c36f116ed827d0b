/*
 * Dialog click listener whose empty body ignores both the dialog and the position.
 */
package com.quavetia.vpn.view.ui.upgrade

import android.content.DialogInterface

object NoOpItemClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) { /* no-op */ }
}
