/*
 * Grid-item content that shows the current playlist's description, reading the playlist from State
 * each time the item is drawn.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlin.Unit
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist

internal class PlaylistDescriptionItem(
  private val playlistState: State<Playlist?>,
) {
  @Composable
  public operator fun invoke(scope: LazyGridItemScope) {
      val description: String? = playlistState.value?.description
      // A null playlist and a null description both become an empty string.
      PlaylistDescription(description ?: "")
  }
}
