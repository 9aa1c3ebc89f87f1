/*
 * Builds a lambda that shows the song's overflow menu. documentView must be a DocumentView, or the
 * cast throws when the menu composes. Play options appear only for items outside the non-media
 * list.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.ui.ListElement

@Composable
private fun SongListGridOverflowMenu(
    uiState: SongListUiState,
    documentView: Any,
    item: ListElement.Item<*>,
    nonMediaItemsFlowState: State<List<ListElement>>,
): @Composable () -> Unit {
    return {
        SongListItemOverFlowMenu(
            uiState = uiState,
            documentViewitem = documentView as DocumentView,
            includePlayOptions = item !in nonMediaItemsFlowState.value,
        )
    }
}
