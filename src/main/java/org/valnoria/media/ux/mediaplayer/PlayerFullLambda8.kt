/*
 * Composable content holder that draws the compact full player for kind 0 and the expanded one
 * otherwise, passing the same state, click handler and modifier.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import org.valnoria.mobile.ext.PlayerFullCompact
import org.valnoria.mobile.ext.PlayerFullExpanded

/**
 * The changed argument is dropped, and both branches pass fixed flags of 1 through
 * updateChangedFlags.
 */
internal class PlayerFullLambda8(
  private val state: AnchoredMediaPlayerUiState,
  private val onClick: () -> Unit,
  private val modifier: Modifier,
  changed: Int,
  private val kind: Int,
) : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, unused: Int) {
    when (kind) {
      0 -> {
        PlayerFullCompact(
          state,
          onClick,
          modifier,
          composer,
          updateChangedFlags(1),
        )
      }
      else -> {
        PlayerFullExpanded(
          state,
          onClick,
          modifier,
          composer,
          updateChangedFlags(1),
        )
      }
    }
  }
}
