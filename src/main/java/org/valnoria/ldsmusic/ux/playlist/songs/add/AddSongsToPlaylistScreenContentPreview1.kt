/*
 * Renders AddSongsToPlaylistScreenContent once for each state the preview parameter provider
 * yields, inside PreviewTheme; the close callback keeps its no-op default, so the preview needs no
 * NavController or view model.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import org.valnoria.ldsmusic.ui.theme.PreviewTheme
import org.valnoria.ldsmusic.ui.util.ThemePreviewsVertical

@OptIn(ExperimentalMaterial3Api::class)
@ThemePreviewsVertical
@Composable
internal fun AddSongsToPlaylistScreenContentPreview(
    @PreviewParameter(AddSongsToPlaylistUiStatePreviewParameterProvider::class) state: AddSongsToPlaylistUiState,
) {
    PreviewTheme {
        AddSongsToPlaylistScreenContent(state)
    }
}
