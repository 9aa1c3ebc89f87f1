/*
 * Serializable, argument-free navigation destination; the data object gives it equality and
 * toString.
 */
package org.valnoria.ldsmusic.ux.settings.feedback

import kotlinx.serialization.Serializable
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data object FeedbackRoute : NavigationRoute
