package org.valnoria.mobile.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import co.touchlab.kermit.Logger

/**
 * Logs each destination the controller moves to, by its route.
 */
class NavUriLogger : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        Logger.d { "Navigate to: ${destination.route}" }
    }
}
