/*
 * Restart lambda that re-runs MiniPlayerControls with the captured state and switches, and, unlike
 * the other content classes, forwards no default-argument mask.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import kotlin.ResultKt

class MiniPlayerControlsContent(
    private val state: PlayerState,
    private val enabled: Boolean,
    private val showExtraControls: Boolean,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ResultKt.MiniPlayerControls(this.state, this.enabled, this.showExtraControls, composer, EffectsKt.updateChangedFlags(this.changed or 1))
    }
}
