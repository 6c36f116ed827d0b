/*
 * Kotlin extension that passes this activity, the controller and the configuration straight to
 * NavigationUI.setupActionBarWithNavController, with no logic of its own.
 */
package androidx.navigation.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController

/**
 * Convenience method to call [NavigationUI.setupActionBarWithNavController].
 * @see androidx.navigation.ui.NavigationUI.setupActionBarWithNavController
 */
public fun AppCompatActivity.setupActionBarWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration
) {
    NavigationUI.setupActionBarWithNavController(this, navController, configuration)
}
