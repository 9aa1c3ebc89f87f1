package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlin.Unit
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist

internal class PlaylistDescriptionItem(
  private val playlistState: State<Playlist?>,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
  public override operator fun invoke(
    scope: LazyGridItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // When the masked flags equal 16 and the composer allows skipping, the previous output is
    // kept.
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val description: String? = playlistState.value?.description
      // A missing playlist or description renders as an empty string.
      PlaylistDescription(description ?: "", composer, 0)
    }
  }
}
