/*
 * Keeps a player ui state and a changed value, and when invoked with a composer draws either the
 * compact portrait playing-next screen or the progress controls, depending on id.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import org.valnoria.mobile.ext.KtorExtKt

public class PlayerFullKtExternalSyntheticLambda19 : Function2<Any?, Any?, Any> {
  // Selects the call made by invoke: 0 = playing next child screen, otherwise progress controls
  public val id: Int
  public val uiState: AnchoredMediaPlayerUiState
  public val changed: Int

  public constructor(uiState: AnchoredMediaPlayerUiState, changed: Int, id: Int) {
    this.id = id
    this.uiState = uiState
    this.changed = changed
  }

  public override fun invoke(p0: Any?, p1: Any?): Any {
    when (id) {
      0 -> {
        val composer = p0 as ComposerImpl
        // or 1 sets the lowest bit, so a changed of 2 becomes 3.
        val changedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        KtorExtKt.PlayingNextCompactPortraitChildScreen(uiState,
            composer,
            changedFlags)
        return Unit
      }
    }
    val composer = p0 as ComposerImpl
    val changedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
    // The progress controls always get the bare Modifier.Companion, never a modifier held by this
    // object.
    val modifier: Modifier = Modifier.Companion
    KtorExtKt.PlayerControlProgress(uiState, modifier, composer, changedFlags)
    return Unit
  }
}
