/*
 * Composable content holder that draws the full player content for kind 0 and the compact portrait
 * player otherwise, with the same state and click handler.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.valnoria.mobile.ext.PlayerCompactPortrait
import org.valnoria.mobile.ext.PlayerFullContent

internal class PlayerFullLambda7(
  private val state: AnchoredMediaPlayerUiState,
  private val onClick: () -> Unit,
  private val changed: Int,
  private val kind: Int,
) : (Composer, Int) -> Unit {

  /**
   * Both branches pass the stored flags with the lowest bit set, and the Int argument is ignored.
   */
  override fun invoke(composer: Composer, unused: Int) {
    when (kind) {
      0 -> {
        PlayerFullContent(
          state,
          onClick,
          composer,
          updateChangedFlags(changed or 1),
        )
      }
      else -> {
        PlayerCompactPortrait(
          state,
          onClick,
          composer,
          updateChangedFlags(changed or 1),
        )
      }
    }
  }
}
