/*
 * Holds the arguments of PlayingNextContent and calls it with the composer passed to invoke. It
 * turns the stored changed value into changed flags and forwards defaults as is.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import org.valnoria.mobile.ext.KtorExtKt

public class PlayerFullKtExternalSyntheticLambda25 : Function2<Any?, Any?, Any> {
  public val uiState: AnchoredMediaPlayerUiState
  public val modifier: Modifier
  public val isEnabled: Boolean
  public val changed: Int
  public val defaults: Int

  public constructor(
    uiState: AnchoredMediaPlayerUiState,
    modifier: Modifier,
    isEnabled: Boolean,
    changed: Int,
    defaults: Int,
  ) {
    this.uiState = uiState
    this.modifier = modifier
    this.isEnabled = isEnabled
    this.changed = changed
    this.defaults = defaults
  }

  public override fun invoke(p0: Any?, p1: Any?): Any {
    val composer = p0 as ComposerImpl
    // Only changed gets its lowest bit set, so 10 becomes 11, while defaults reaches
    // PlayingNextContent unchanged.
    val changedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
    KtorExtKt.PlayingNextContent(uiState, modifier, isEnabled, composer, changedFlags, defaults)
    return Unit
  }
}
