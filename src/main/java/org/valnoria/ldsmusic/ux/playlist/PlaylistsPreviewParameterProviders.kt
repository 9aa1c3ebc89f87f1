/*
 * Supplies Compose preview data for the playlists screen. One provider builds a single list of two
 * playlists with no songs, and the other wraps each such list in a PlayListUiState through a
 * MutableStateFlow, so both previews show the same two playlists.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

/**
 * Two playlists without songs, for the playlists screen's previews.
 */
class PlaylistWithPlaylistItemsListPreviewParameterProvider : PreviewParameterProvider<List<PlaylistWithPlaylistItems>> {
    /**
     * Each read builds new playlists, and positions follow list order: Sunday gets 0 and Christmas
     * gets 1.
     */
    override val values: Sequence<List<PlaylistWithPlaylistItems>>
        get() = sequenceOf(
            listOf("Sunday", "Christmas").mapIndexed { index, title ->
                PlaylistWithPlaylistItems(Playlist(title = Title(title), description = "", position = index), emptyList())
            },
        )
}

/**
 * The playlists screen's state showing the preview playlists.
 */
class PlayListUiStateProvider : PreviewParameterProvider<PlayListUiState> {
    /**
     * One list in the sequence gives one state, and the flow already holds that list when the
     * preview reads it.
     */
    override val values: Sequence<PlayListUiState>
        get() = PlaylistWithPlaylistItemsListPreviewParameterProvider().values.map { PlayListUiState(playListsSnapshotFlow = MutableStateFlow(it)) }
}
