/*
 * Reduces a list of UI elements to document items by asking the catalog repository for each item's
 * media in the current locale.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.ui.ListElement

// Keeps only the document items that have no audio media.
suspend fun SongListViewModel.specialMap4Collector(
    value: List<ListElement>,
): List<ListElement> {
    // Headers and items wrapping anything other than a DocumentView are dropped first, so the cast
    // in the second filter cannot fail.
    val sequence = value
                
            .filter { it is ListElement.Item<*> && it.obj is DocumentView }
                .filter { element ->
                    val documentView = (element as ListElement.Item<*>).obj as DocumentView
                    // Each remaining item makes its own suspending repository call, one after
                    // another, reading the locale from localeFlow on every call.
                    catalogRepository.getDocumentMedia(localeFlow.value.value, documentView.id)
                        .filter { it.documentMediaType in DocumentMediaType.audioMediaTypes }
                        .isEmpty()
                }
    return sequence
}
