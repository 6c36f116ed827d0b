/*
 * Kotlin extension that forwards this NavigationView and the controller to
 * NavigationUI.setupWithNavController, with nothing before or after.
 */
package androidx.navigation.ui

import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationView

/**
 * Convenience method to call [NavigationUI.setupWithNavController].
 * @see androidx.navigation.ui.NavigationUI.setupWithNavController
 */
public fun NavigationView.setupWithNavController(navController: NavController) {
    NavigationUI.setupWithNavController(this, navController)
}
