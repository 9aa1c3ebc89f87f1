package org.valnoria.ldsmusic.ux.main

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The view model of the MainActivity whose screens are composed; null outside MainActivity, whose
 * screens then draw no navigation bar or player.
 */
val LocalMainViewModel = staticCompositionLocalOf<MainViewModel?> { null }
