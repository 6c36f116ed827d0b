package androidx.navigation

import android.app.Activity

/**
 * Finds the [NavController] associated with the view [viewId] in this activity.
 */
fun Activity.findNavController(viewId: Int): NavController =
        Navigation.findNavController(this, viewId)
