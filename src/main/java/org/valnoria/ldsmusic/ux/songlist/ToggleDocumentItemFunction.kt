/*
 * Forwards each DocumentView it receives to onToggleDocumentItem, so the toggle handler can be
 * passed around as a function value.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

class ToggleDocumentItemFunction(private val viewModel: SongListViewModel) : (DocumentView) -> Unit {
    override fun invoke(item: DocumentView) {
        viewModel.onToggleDocumentItem(item)
    }
}
