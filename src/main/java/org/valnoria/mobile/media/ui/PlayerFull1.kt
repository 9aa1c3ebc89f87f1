/*
 * Acts as the restart callback for one of two composables: given a composer, it calls either
 * _JvmPlatformKt.PlayerFull or Utf8.PlayerContent again with the state, orientation and modifier
 * it captured, recalculated changed flags and the captured default mask.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.ui.Modifier
import okio.Utf8
import okio._JvmPlatformKt

// classId selects which of the merged recomposition callbacks this instance stands for
class `PlayerFullKt$PlayerFull$1`(
    private val state: PlayerState,
    private val orientation: Orientation,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
    private val classId: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // The captured changed flags, with the lowest bit set, go through updateChangedFlags once
        // and are shared by every branch; the flags argument is never read.
        val updateChangedFlags = EffectsKt.updateChangedFlags(changed or 1)
        when (classId) {
            0 -> {
                _JvmPlatformKt.PlayerFull(
                    state,
                    orientation,
                    modifier,
                    composer,
                    updateChangedFlags,
                    default
                )
            }

            1 -> {
                Utf8.PlayerContent(
                    state,
                    orientation,
                    modifier,
                    composer,
                    updateChangedFlags,
                    default
                )
            }

            else -> {
                // Any classId other than 0 or 1 also calls PlayerFull, so an unexpected value
                // renders the full player instead of failing.
                _JvmPlatformKt.PlayerFull(
                    state,
                    orientation,
                    modifier,
                    composer,
                    updateChangedFlags,
                    default
                )
            }
        }
    }
}
