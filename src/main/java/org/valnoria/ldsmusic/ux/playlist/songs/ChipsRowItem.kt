package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlin.Unit
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRow

internal class ChipsRowItem(
  private val playlistItems: List<PlaylistItem>,
  private val uiState: PlaylistSongsUiState,
  private val isPlaylistPreviewMode: State<Boolean>,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
  public override operator fun invoke(
    scope: LazyGridItemScope,
    composer: Composer,
    changed: Int,
  ) {
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else if (!playlistItems.isEmpty() && !isPlaylistPreviewMode.value) {
      // With no items or in preview mode the row is skipped, but its grid item still exists and
      // stays empty.
      ChipsRow(uiState.chipsRowUiState, null, composer, 0)
    }
  }
}
