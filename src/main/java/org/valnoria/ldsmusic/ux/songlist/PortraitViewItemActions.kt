/*
 * Routes a tap on a DocumentView item to the UI state by class id: ids 0 and 2 toggle the item,
 * and id 1 and every other id pass it to onItemClick.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

class PortraitViewItemActions(
    private val uiState: SongListUiState,
    private val item: Any,
    private val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId) {
            0 -> { uiState.onToggleDocumentItem(item as DocumentView) }
            1 -> { uiState.onItemClick(item as DocumentView) }
            2 -> { uiState.onToggleDocumentItem(item as DocumentView) }
            else -> { uiState.onItemClick(item as DocumentView) }
        }
        return Unit
    }
}
