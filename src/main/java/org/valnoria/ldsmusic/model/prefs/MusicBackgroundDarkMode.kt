package org.valnoria.ldsmusic.model.prefs

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * The composable form of MusicBackground.isDarkMode for Kotlin callers: LIGHT is never dark, DARK
 * always is, and DEVICE_DEFAULT follows the system setting.
 */
@Composable
fun MusicBackground.isDarkMode(): Boolean =
    this == MusicBackground.DARK || (this == MusicBackground.DEVICE_DEFAULT && isSystemInDarkTheme())
