/*
 * Renders the bottom sheet with a default UiState and an empty callback.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.compose.runtime.Composable

@Composable
fun SongPagerModalBottomSheetSample() {
    SongPagerModalBottomSheet(
        SongPagerModalBottomSheetUiState(),
        {}
    )
}
