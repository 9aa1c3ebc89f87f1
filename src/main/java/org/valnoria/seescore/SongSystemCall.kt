/*
 * Keeps the arguments of one SongSystem call so Compose can rerun it on recomposition with the
 * same system, loader, density and foreground color.
 */
package org.valnoria.seescore

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import uk.co.dolphin_com.sscore.SSystem
import uk.co.dolphin_com.sscore.TypefaceLoader

/**
 * Recomposes a single score system with the arguments it was first called with.
 */
class SongSystemCall(
    private val system: SSystem,
    private val typefaceLoader: TypefaceLoader,
    private val density: Float,
    private val foreground: Long,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        // The original changed flags are combined with bit 1 before updating. The force argument
        // is unused.
        val changedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        SongSystem(system, typefaceLoader, density, foreground, composer as ComposerImpl?, changedFlags)
    }
}
