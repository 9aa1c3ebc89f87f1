/*
 * Supplies the PlayerState to composables, defaulting to a preview implementation.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.runtime.staticCompositionLocalOf

val LocalPlayerState = staticCompositionLocalOf<PlayerState> { PreviewPlayerState() }
