/*
 * Holds what a toolbar shows and does: an optional cast manager, title and subtitle flows, and a
 * back action that does nothing by default.
 */
package org.valnoria.ldsmusic.ux.video

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.media.cast.CastManager

data class ComposeToolbarState(
    val castManager: CastManager?,
    val composeToolbarTitle: StateFlow<String?>,
    val composeToolbarSubTitle: StateFlow<String?>,
    val onBack: () -> Unit = {},
)
