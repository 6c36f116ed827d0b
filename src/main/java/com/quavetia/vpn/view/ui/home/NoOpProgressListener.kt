/*
 * Stateless singleton implementing e_2 whose override ignores both byte counts.
 */
package com.quavetia.vpn.view.ui.home

import e.b.g.e_2

object NoOpProgressListener : e_2 {
    override fun a(bytesDone: Long, totalBytes: Long) { /* no-op */ }
}
