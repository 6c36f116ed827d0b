package androidx.navigation.ui

import androidx.navigation.NavController

/**
 * Convenience method to call [NavigationUI.navigateUp] with the given [appBarConfiguration].
 *
 * @param appBarConfiguration Configuration class that represents a set of top level destinations
 * used for the navigation UI.
 */
fun NavController.navigateUp(appBarConfiguration: AppBarConfiguration): Boolean {
    return NavigationUI.navigateUp(this, appBarConfiguration)
}
