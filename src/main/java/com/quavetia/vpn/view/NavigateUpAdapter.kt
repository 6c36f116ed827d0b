package com.quavetia.vpn.view

import androidx.navigation.ui.AppBarConfiguration

/**
 * Wraps a lambda as an OnNavigateUpListener and returns its result unchanged.
 */
class NavigateUpAdapter(supplier: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    private val supplier: () -> Boolean = supplier

    override fun onNavigateUp(): Boolean {
        return supplier()
    }
}
