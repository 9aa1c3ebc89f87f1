/*
 * Keeps the arguments of one SongSystems call so Compose can rerun it on recomposition. The rerun
 * gets the same systems list, both typeface loaders, density, magnification, color, title,
 * double-click callback, header and footer slots, and scroll state.
 */
package org.valnoria.seescore

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import uk.co.dolphin_com.sscore.SSystem
import uk.co.dolphin_com.sscore.TypefaceLoader

/**
 * Recomposes the list of score systems with the arguments it was first called with.
 */
class SongSystemsCall(private final val list: ArrayList<SSystem>,
private final val typefaceLoader: TypefaceLoader,
private final val lyricTypefaceLoader: TypefaceLoader,
private final val density: Float,
private final val magnification: Float,
private final val foreground: Long,
private final val title: String,
private final val onDoubleClick: () -> Unit,
private final val header: ComposableLambdaImpl?,
private final val footer: ComposableLambdaImpl?,
private final val scrollState: ScrollState,
private final val changed: Int) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        // As in SongSystemCall, the stored changed flags are combined with 1 before being passed
        // on, and the force argument of invoke is ignored.
        val changedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        SongSystems(list, typefaceLoader, lyricTypefaceLoader, density, magnification, foreground, title, onDoubleClick, header, footer, scrollState, composer as ComposerImpl?, changedFlags)
    }
}
