/*
 * Two-argument callback whose role is set by the constructor used. The UI-state constructor
 * composes PlayShuffleBar, taking the first argument as the composer. The list constructor acts as
 * a grid span callback that sizes each element by its index.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import io.ktor.util.TextKt

import org.valnoria.ldsmusic.model.ui.ListElement

class SongListSlots private constructor(
    private val classId: Int,
    private val target: Any,
) : Function2<Any?, Any?, Any?> {

    /**
     * The int argument is not stored.
     */
    constructor(state: SongListUiState, i: Int) : this(0, state)
    constructor(list: List<ListElement>) : this(1, list)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (classId) {
            0 -> {
                PlayShuffleBar(
                    target as SongListUiState,
                    p1 as ComposerImpl,
                    AnchoredGroupPath.updateChangedFlags(1)
                )
                Unit
            }
            else -> {
                // Headers span the whole row, other items a single cell
                val index = p2 as Int
                // A Header spans maxLineSpan, for example 3 in a three-column grid, and any other
                // element spans 1; an index outside the list makes get throw.
                GridItemSpan(
                    when ((target as List<ListElement>)[index]) {
                        is ListElement.Header -> TextKt.GridItemSpan(LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl.maxLineSpan)
                        else -> TextKt.GridItemSpan(1)
                    }
                )
            }
        }
}
