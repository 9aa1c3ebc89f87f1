/*
 * Same pass-through to ScrollToTopButton as ScrollToTopButtonItem, under another name.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ScrollToTopButtonContent(scrollState: ScrollState, modifier: Modifier) {
ScrollToTopButton(scrollState, modifier)
}
