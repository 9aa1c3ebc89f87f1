/*
 * Adds one lazy list entry per element of items, each drawn by SongScreenListItem with the shared
 * state flow, item state and both callbacks.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.StateFlow

internal fun LazyListScope.workItems(items: List<Any>, stateFlow: StateFlow<Any?>, onItemAction: (Any) -> Unit, itemState: MutableState<Any?>, onItemClick: (Any) -> Unit) {
    // No key is given, so each entry is identified by its position in the list.
    items(items) { item ->
        SongScreenListItem(item, stateFlow, onItemClick, onItemAction, itemState)
    }
}
