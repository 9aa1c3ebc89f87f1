/*
 * Serializable navigation key for the password step of sign-in.
 */
package org.valnoria.ldsaccount.ux.okta.screens

import kotlinx.serialization.Serializable
import org.valnoria.ldsaccount.ui.compose.shared.SignInNavigationRoute

@Serializable
data object SignInPasswordRoute : SignInNavigationRoute
