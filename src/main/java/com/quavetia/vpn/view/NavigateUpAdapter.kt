/*
 * Adapts a Kotlin lambda to AppBarConfiguration's navigate-up fallback and returns whatever the
 * lambda returns.
 */
package com.quavetia.vpn.view

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpAdapter(private val supplier: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return supplier()
    }
}
