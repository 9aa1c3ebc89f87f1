/*
 * Holds the arguments shared by four player composables, each taking state, modifier, a flag word
 * and a default mask, and re-runs one of them with a new Composer. Every branch sets bit 0 of the
 * stored flags before the call.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.ui.Modifier
import kotlin.ResultKt
import okio._JvmPlatformKt
import org.jsoup.Jsoup

/**
 * Restart lambda for the player composables; [classId] selects which one is re-invoked.
 */
class PlayerMiniContent(
    private val state: PlayerState,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Ids 1 to 3 select MiniProgress, the landscape layout and the portrait layout. Id 0 and
        // any other value re-run PlayerMini.
        when (classId) {
            0 -> ResultKt.PlayerMini(this.state, this.modifier, composer, EffectsKt.updateChangedFlags(this.changed or 1), this.default)
            1 -> Jsoup.MiniProgress(this.state, this.modifier, composer, EffectsKt.updateChangedFlags(this.changed or 1), this.default)
            2 -> _JvmPlatformKt.`_access$PlayerFullLandscape`(this.state, this.modifier, composer, EffectsKt.updateChangedFlags(this.changed or 1), this.default)
            3 -> _JvmPlatformKt.`_access$PlayerFullPortrait`(this.state, this.modifier, composer, EffectsKt.updateChangedFlags(this.changed or 1), this.default)
            else -> ResultKt.PlayerMini(this.state, this.modifier, composer, EffectsKt.updateChangedFlags(this.changed or 1), this.default)
        }
    }
}
