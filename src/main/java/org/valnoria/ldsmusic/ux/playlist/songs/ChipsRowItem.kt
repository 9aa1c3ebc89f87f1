/*
 * Grid-item content that draws the chips row for a playlist's song list, passing it the chips row
 * state held in the songs UI state.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlin.Unit
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRow

internal class ChipsRowItem(
  private val playlistItems: List<PlaylistItem>,
  private val uiState: PlaylistSongsUiState,
  private val isPlaylistPreviewMode: State<Boolean>,
) {
  @Composable
  public operator fun invoke(scope: LazyGridItemScope) {
    // Because isPlaylistPreviewMode.value is read here, the row disappears once preview mode turns
    // on or the item list is empty.
    if (!playlistItems.isEmpty() && !isPlaylistPreviewMode.value) {
      ChipsRow(uiState.chipsRowUiState)
    }
  }
}
