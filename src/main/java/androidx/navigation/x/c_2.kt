@file:JvmName("c_2")

package androidx.navigation.x

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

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
