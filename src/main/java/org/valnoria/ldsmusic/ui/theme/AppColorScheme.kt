package org.valnoria.ldsmusic.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Holds three app-specific colors beside the Material color scheme.
 */
@Immutable
data class AppColorScheme(
    val appProgressBarColor: Color,
    val appChipBackgroundColor: Color,
    val appGreen30Color: Color,
)
