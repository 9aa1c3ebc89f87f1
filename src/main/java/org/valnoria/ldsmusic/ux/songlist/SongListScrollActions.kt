/*
 * Returns a value chosen by class id: 0 gives the list's first visible item index, 1 whether it is
 * scrolling, and any other id toggles play or pause.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.LazyListState

import org.valnoria.mobile.media.PlayerApi

class SongListScrollActions(
    private val classId: Int,
    private val target: Any,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (classId) {
            0 -> (target as LazyListState).firstVisibleItemIndex
            1 -> (target as LazyListState).isScrollInProgress
            else -> {
                (target as PlayerApi).onPlayPause()
                Unit
            }
        }
}
