/*
 * Builds a grid item key by appending the index to the element's sticky header key, so header key
 * "A" at index 3 gives "A3".
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import org.valnoria.ldsmusic.model.ui.ListElement

class CatalogItemsKeyLambda (
    private val classId: Int,
    private val list: List<ListElement>,
    ) {
    operator fun invoke(index: Int): Any {
        return when (classId) {
            0 -> {
                "${list[index].stickyHeaderKey}$index"
            }
            else -> {
                "${list[index].stickyHeaderKey}$index"
            }
        }
    }
}
