/*
 * Clears the view's keep-screen-on flag when the Compose effect that returned this result is
 * disposed.
 */
package org.valnoria.ldsmusic.ux.songs.song

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

public class PreventSleepDisposableEffectResult(
  private val currentView: View
) : DisposableEffectResult {
  public override fun dispose() {
    currentView.keepScreenOn = false
  }
}
