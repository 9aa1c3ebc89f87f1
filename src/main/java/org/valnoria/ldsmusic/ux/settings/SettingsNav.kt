/*
 * Adds the settings area's destinations to a navigation graph, pairing each route object with the
 * composable screen it shows. The caller building the nav host calls addNavigation once with its
 * controller and graph builder. Each screen then gets that same controller, so it can move to
 * other destinations or go back.
 */
package org.valnoria.ldsmusic.ux.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import org.valnoria.ldsmusic.ux.language.LanguageRoute
import org.valnoria.ldsmusic.ux.language.LanguageScreen
import org.valnoria.ldsmusic.ux.settings.about.AboutRoute
import org.valnoria.ldsmusic.ux.settings.about.AboutScreen
import org.valnoria.ldsmusic.ux.settings.appinfo.AppDevInfoRoute
import org.valnoria.ldsmusic.ux.settings.appinfo.AppDevInfoScreen
import org.valnoria.ldsmusic.ux.settings.feedback.FeedbackRoute
import org.valnoria.ldsmusic.ux.settings.feedback.FeedbackScreen
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreen
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreenRoute
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigRoute
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigScreen
import org.valnoria.ldsmusic.ux.settings.workmanager.WorkManagerStatusRoute
import org.valnoria.ldsmusic.ux.settings.workmanager.WorkManagerStatusScreen

object SettingsNav {
    /**
     * Lets Java callers call addNavigation as a static method on SettingsNav rather than through
     * its INSTANCE.
     */
    @JvmStatic
    fun addNavigation(navController: NavHostController, navGraphBuilder: NavGraphBuilder) {
        AboutRoute.addNavigationRoute(navGraphBuilder) {
            AboutScreen(navController)
        }
        // The language screen comes from a different package but is registered here with the
        // settings screens.
        LanguageRoute.addNavigationRoute(navGraphBuilder) {
            LanguageScreen(navController)
        }
        AppDevInfoRoute.addNavigationRoute(navGraphBuilder) {
            AppDevInfoScreen(navController)
        }
        FeedbackRoute.addNavigationRoute(navGraphBuilder) {
            FeedbackScreen(navController)
        }
        RemoteConfigRoute.addNavigationRoute(navGraphBuilder) {
            RemoteConfigScreen(navController)
        }
        SettingsRoute.addNavigationRoute(navGraphBuilder) {
            SettingsScreen(navController)
        }
        WorkManagerStatusRoute.addNavigationRoute(navGraphBuilder) {
            // This screen gets only a back callback, not the controller; calling it pops the
            // current destination off the back stack.
            WorkManagerStatusScreen { navController.popBackStack() }
        }
        FontsScreenRoute.addNavigationRoute(navGraphBuilder) {
            FontsScreen(navController)
        }
    }
}
