/*
 * Restart lambda that re-runs DragBar with the captured modifier, colour, size and default mask.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import kotlin.ResultKt

class DragBarContent(
    private val modifier: Modifier,
    private val color: Color,
    private val size: DpSize,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Only the stored changed value is used as the flag word; the flags passed to invoke are
        // not used.
        ResultKt.DragBar_TbjfKH8(this.modifier, this.color, this.size, composer, EffectsKt.updateChangedFlags(this.changed or 1), this.default)
    }
}
