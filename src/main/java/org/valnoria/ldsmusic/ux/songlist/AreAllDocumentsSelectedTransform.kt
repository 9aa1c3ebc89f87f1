/*
 * Counts the item rows in a list, skipping header rows, and compares that count with the number of
 * selected documents.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.ui.ListElement

class AreAllDocumentsSelectedTransform : (List<*>, List<*>) -> Boolean {
    override fun invoke(docs: List<*>, selectedDocuments: List<*>): Boolean =
        run {
            val items = docs.filterIsInstance<ListElement.Item<*>>()
                .map { it.obj as DocumentView }
            // An empty list yields false, even when nothing is selected.
            selectedDocuments.size == items.size && items.isNotEmpty()
        }
}
