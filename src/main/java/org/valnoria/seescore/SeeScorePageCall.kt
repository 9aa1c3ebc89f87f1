/*
 * Holds every argument of one SeeScorePage call so Compose can rerun that call during
 * recomposition. The rerun gets the same key, file, loader, colors, callbacks, header and footer
 * slots, and scroll state. The changed value given to the constructor is not stored, and the force
 * argument of invoke is ignored.
 */
package org.valnoria.seescore

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import java.io.File
import uk.co.dolphin_com.sscore.SScoreKey
import uk.co.dolphin_com.sscore.TypefaceLoader

/**
 * Recomposes the score page with the arguments it was first called with.
 */
class SeeScorePageCall(private final val key: SScoreKey,
private final val file: File,
private final val typefaceLoader: TypefaceLoader,
private final val density: Float,
private final val modifier: Modifier?,
private final val title: String,
private final val foreground: Long,
private final val background: Long,
private final val onDoubleClick: () -> Unit,
private final val header: ComposableLambdaImpl?,
private final val footer: ComposableLambdaImpl?,
private final val scrollState: ScrollState,
changed: Int) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        // The flags always come from the constant 1, never from the changed value of the original
        // call.
        val changedFlags = AnchoredGroupPath.updateChangedFlags(1)
        // The composer is cast to ComposerImpl, so a non-null composer of any other implementation
        // fails here.
        SeeScorePage(key, file, typefaceLoader, density, modifier, title, foreground, background, onDoubleClick, header, footer, scrollState, composer as ComposerImpl?, changedFlags)
    }
}
