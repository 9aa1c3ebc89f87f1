package org.valnoria.ldsaccount.ui.compose.shared

/**
 * A destination of the sign-in nav graph: a @Serializable route class or object.
 */
interface SignInNavigationRoute
