/*
 * Composable content holder that draws the full player for kind 0 and the mini player otherwise,
 * both from the same drag state and player UI state.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.io.PlayerMini
import org.valnoria.media.common.MediaLibraryDragAnchor
import org.valnoria.mobile.ext.PlayerFull

/**
 * The changed argument is not stored, and both branches pass the fixed value 1 through
 * updateChangedFlags.
 */
internal class PlayerFullLambda6(
  private val state: AnchoredDraggableState<MediaLibraryDragAnchor>,
  private val mediaState: AnchoredMediaPlayerUiState,
  changed: Int,
  private val kind: Int,
) : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, unused: Int) {
    when (kind) {
      0 -> {
        PlayerFull(
          state,
          mediaState,
          composer,
          updateChangedFlags(1),
        )
      }
      else -> {
        PlayerMini(
          state,
          mediaState,
          composer,
          updateChangedFlags(1),
        )
      }
    }
  }
}
