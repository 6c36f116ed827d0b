/*
 * Observer of strings that ignores every value, including null.
 */
package com.quavetia.vpn.view.ui.upgrade

import androidx.lifecycle.Observer

object EmptyStringObserver : Observer<String> {
    override fun onChanged(value: String?) { /* no-op */ }
}
