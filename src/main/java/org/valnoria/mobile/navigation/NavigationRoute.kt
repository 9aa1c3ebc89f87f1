package org.valnoria.mobile.navigation

/**
 * Marks a type-safe (kotlinx.serialization) destination that a NavController can navigate to.
 */
interface NavigationRoute
