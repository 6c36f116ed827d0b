@file:JvmName("e_2")

package androidx.navigation.x

import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

/**
 * Convenience method to call [NavigationUI.navigateUp] with the given [appBarConfiguration].
 *
 * @param appBarConfiguration Configuration class that represents a set of top level destinations
 * used for the navigation UI.
 */
fun NavController.navigateUp(appBarConfiguration: AppBarConfiguration): Boolean {
    return NavigationUI.navigateUp(this, appBarConfiguration)
}
