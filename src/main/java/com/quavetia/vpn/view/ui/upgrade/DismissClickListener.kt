/*
 * Dialog button listener that only dismisses the dialog it receives, skipping null.
 */
package com.quavetia.vpn.view.ui.upgrade

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) { dialog?.dismiss() }
}
