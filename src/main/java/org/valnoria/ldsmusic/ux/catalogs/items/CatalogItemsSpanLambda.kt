/*
 * Picks how many grid columns each list element spans. Headers always take the full line, whatever
 * the classId. For other elements, the span depends on classId and, for items, on the type of the
 * wrapped object. The list must be the same one passed to the key lambda and the item renderer, so
 * that an index names the same element everywhere.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.ui.ListElement

class CatalogItemsSpanLambda (
    private val classId: Int,
    private val list: List<ListElement>,
) {
    operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return when (classId) {
            // With classId 0, every element other than a header takes exactly one cell.
            0 -> {
                return when (list[index]) {
                    is ListElement.Header -> GridItemSpan(scope.maxLineSpan)
                    else -> GridItemSpan(1)
                }
            }
            else -> {
                return when (list[index]) {
                    is ListElement.Header -> GridItemSpan(scope.maxLineSpan)
                    is ListElement.Item<*> -> {
                        // With an 8-column grid, an item wrapping a CatalogFolderItemView spans 1
                        // and any other wrapped object spans 8.
                        return when ((list[index] as? ListElement.Item<*>)?.obj){
                            is CatalogFolderItemView -> GridItemSpan(1)
                            else -> GridItemSpan(scope.maxLineSpan)
                        }
                    }
                }
            }
        }
    }
}
