/*
 * Zero-argument function object: kind 0 returns the LazyGridState's first visible item index, and
 * any other kind calls onPlayPause on a PlayerApi and returns Unit.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.foundation.lazy.grid.LazyGridState
import org.valnoria.mobile.media.PlayerApi

class DownloadsScreenLambda2(
    // 0: reads the first visible grid index, otherwise toggles playback
    val kind: Int,
    val captured: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return (captured as LazyGridState).firstVisibleItemIndex
            else -> {
                (captured as PlayerApi).onPlayPause()
                return Unit
            }
        }
    }
}
