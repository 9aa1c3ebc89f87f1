package org.valnoria.ldsmusic.ux.settings.feedback

import kotlinx.serialization.Serializable
import org.valnoria.mobile.navigation.NavigationRoute

/**
 * Route of the screen; it takes no arguments, so one object serves every navigation to it.
 */
@Serializable
data object FeedbackRoute : NavigationRoute
