/*
 * Holds a player ui state, a close action, a modifier and a changed value, and on invoke passes
 * them with the given composer to one of four player layouts chosen by id. All four branches build
 * their changed flags the same way, so only the called function differs.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import org.valnoria.mobile.ext.KtorExtKt

public class PlayerFullKtExternalSyntheticLambda10 : Function2<Any?, Any?, Any> {
  // Selects which player layout invoke recomposes
  public val id: Int
  public val uiState: AnchoredMediaPlayerUiState
  public val onClose: () -> Unit
  public val modifier: Modifier
  public val changed: Int

  /**
   * id is stored as given, so no check limits it to 0 through 3.
   */
  public constructor(
    uiState: AnchoredMediaPlayerUiState,
    onClose: () -> Unit,
    modifier: Modifier,
    changed: Int,
    id: Int,
  ) {
    this.id = id
    this.uiState = uiState
    this.onClose = onClose
    this.modifier = modifier
    this.changed = changed
  }

  public override fun invoke(p0: Any?, p1: Any?): Any {
    when (id) {
      0 -> {
        val composer = p0 as ComposerImpl
        // or 1 sets the lowest bit, so a changed of 4 becomes 5 before updateChangedFlags; every
        // branch repeats this step.
        val changedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        KtorExtKt.PlayerExpandedLandscape(uiState, onClose, modifier, composer, changedFlags)
        return Unit
      }
      1 -> {
        val composer = p0 as ComposerImpl
        val changedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        KtorExtKt.PlayerCompactLandscape(uiState,
            onClose,
            modifier,
            composer,
            changedFlags)
        return Unit
      }
      2 -> {
        val composer = p0 as ComposerImpl
        val changedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        KtorExtKt.PlayerExpandedPortrait(uiState, onClose, modifier, composer, changedFlags)
        return Unit
      }
      else -> {
        // Reached by any id other than 0, 1 or 2, including 3, larger values and negatives.
        val composer = p0 as ComposerImpl
        val changedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        KtorExtKt.PlayerCompactPortraitChildScreen(uiState, onClose, modifier, composer, changedFlags)
        return Unit
      }
    }
  }
}
