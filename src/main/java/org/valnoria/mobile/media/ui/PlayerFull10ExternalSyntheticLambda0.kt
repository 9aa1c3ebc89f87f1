/*
 * Reacts to navigation while the player is shown: on each destination change it reopens an
 * expanded player if the new route differs from the route of the captured back-stack entry.
 */
package org.valnoria.mobile.media.ui

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import okio.Okio__OkioKt

class `PlayerFullKt$PlayerFull$10$$ExternalSyntheticLambda0`(
    private val state: PlayerState,
    private val entry: NavBackStackEntry?
) : OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        // an expanded player is opened again when navigation leaves the entry it was shown on
        if (state.swipeableState.`currentValue$delegate`.value == PlayerValue.Expanded) {
            val route = destination.route
            // With no captured entry, the route compared against is null, so any destination that
            // has a route counts as different.
            val entryRoute = entry?.destination?.route
            if (!Okio__OkioKt.areEqual(route, entryRoute)) {
                state.open()
            }
        }
    }
}
