/*
 * Adapts the library work-status screen to this app's navigation by turning its back action into a
 * popBackStack call.
 */
package org.valnoria.ldsmusic.ux.settings.workmanager

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import org.dalrevio.android.work.ux.monitor.WorkManagerStatusScreen

@Composable
fun WorkManagerStatusScreen(
    navController: NavController,
) {
    WorkManagerStatusScreen(
        onBackClick = { navController.popBackStack() }
    )
}
