/*
 * Composable content holder that draws the player's lower controls, the full-player bottom sheet
 * or the upper controls, chosen by kind, all from the same state and modifier.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import org.valnoria.mobile.ext.PlayerControlLowerButtons
import org.valnoria.mobile.ext.PlayerControlUpperButtons

internal class PlayerFullLambda29(
  private val state: AnchoredMediaPlayerUiState,
  private val modifier: Modifier,
  private val changed: Int,
  private val kind: Int,
) : (Composer, Int) -> Unit {

  /**
   * The Int argument is ignored; each branch takes the stored flags, sets their lowest bit and
   * passes them through updateChangedFlags.
   */
  override fun invoke(composer: Composer, unused: Int) {
    when (kind) {
      0 -> {
        PlayerControlLowerButtons(
          state,
          modifier,
          composer,
          updateChangedFlags(changed or 1),
        )
      }
      1 -> {
        PlayerFullBottomSheet(
          state,
          modifier,
          composer,
          updateChangedFlags(changed or 1),
        )
      }
      else -> {
        PlayerControlUpperButtons(
          state,
          modifier,
          composer,
          updateChangedFlags(changed or 1),
        )
      }
    }
  }
}
