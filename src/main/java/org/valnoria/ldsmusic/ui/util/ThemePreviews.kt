package org.valnoria.ldsmusic.ui.util

import org.valnoria.ldsmusic.ui.PreviewDarkDevices
import org.valnoria.ldsmusic.ui.PreviewLightDevices
import org.valnoria.ldsmusic.ui.PreviewPhonePortrait

/**
 * Shows a composable in the light and the dark theme.
 */
@Retention(AnnotationRetention.RUNTIME)
@PreviewLightDevices
@PreviewDarkDevices
annotation class ThemePreviews

/**
 * Like ThemePreviews, on a portrait phone only.
 */
@Retention(AnnotationRetention.RUNTIME)
@PreviewLightDevices
@PreviewDarkDevices
@PreviewPhonePortrait
annotation class ThemePreviewsVertical
