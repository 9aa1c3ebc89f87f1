package org.valnoria.ldsmusic.ux.language

import javax.inject.Qualifier

/**
 * Marks the application-wide CoroutineScope, whose work outlives a screen.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppCoroutineScope
