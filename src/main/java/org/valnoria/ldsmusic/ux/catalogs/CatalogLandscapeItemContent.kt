/*
 * Draws the list element at a given index in the catalog grid. Headers draw a SectionHeader,
 * folder items draw a CatalogueItem wired to uiState.onCatalogClicked, and any other element draws
 * nothing.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.widget.SectionHeader

@Composable
internal fun CatalogLandscapeItemContent(
    uiState: CatalogsUiState,
    catalogs: State<List<ListElement>>,
    index: Int,
) {
    // The index must lie within catalogs.value, and reading the state here recomposes the cell
    // when the list changes.
    when (val item = catalogs.value[index]) {
        is ListElement.Header -> {
            // A header with an empty label leaves its grid cell blank.
            if (item.label.isNotEmpty()) {
                SectionHeader(label = item.label)
            }
        }

        is ListElement.Item<*> -> {
            // The payload is star-projected, so its type is checked at runtime, and payloads of
            // other types render nothing.
            when (val catalogItem = item.obj) {
                is CatalogFolderItemView -> CatalogueItem(
                    catalogFolderItemView = catalogItem,
                    onClick = uiState.onCatalogClicked,
                )
            }
        }

        else -> Unit
    }
}
