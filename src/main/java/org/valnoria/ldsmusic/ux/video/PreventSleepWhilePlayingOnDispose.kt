/*
 * Clears the keep-screen-on flag on the given view when the Compose effect that returned it is
 * disposed.
 */
package org.valnoria.ldsmusic.ux.video

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

internal class PreventSleepWhilePlayingOnDispose(
    private val currentView: View,
) : DisposableEffectResult {
    override fun dispose() {
        currentView.keepScreenOn = false
    }
}
