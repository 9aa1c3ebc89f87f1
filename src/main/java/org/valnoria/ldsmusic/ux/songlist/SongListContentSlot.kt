/*
 * Composable slot that renders SongListContent with the held UI state, list state and modifier,
 * using the first argument as the composer.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

class SongListContentSlot(
    private val uiState: SongListUiState,
    private val listState: LazyListState,
    private val modifier: Modifier,
    i: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument is not read; changed flags come from updateChangedFlags(1), and the
        // constructor's i is not stored.
        SongListContent(
            uiState,
            listState,
            modifier,
            p1 as ComposerImpl,
            AnchoredGroupPath.updateChangedFlags(1)
        )
        return Unit
    }
}
