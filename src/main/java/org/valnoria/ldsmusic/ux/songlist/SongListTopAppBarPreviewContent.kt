/*
 * Shows SongListTopAppBar with its default modifier and a no-op back action.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.runtime.Composable

@Composable
internal fun SongListTopAppBarPreviewContent(
    uiState: SongListUiState,
) {
    SongListTopAppBar(uiState)
}
