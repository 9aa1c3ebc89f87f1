/*
 * Shows one catalog folder item as a lazy list row, tagged with its position for UI tests.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ux.catalogs.CatalogueItem

@Composable
internal fun LazyItemScope.PortraitViewCatalogItem(
    listElement: ListElement.Item<*>,
    index: Int,
    uiState: CatalogItemsUiState,
) {
    // The unchecked cast throws ClassCastException unless obj is a CatalogFolderItemView, so the
    // element must carry one.
    val catalog = listElement.obj as CatalogFolderItemView
    // Index 3 gives the test tag "Catalog item 3"; the click handler is re-read only when uiState
    // or listElement changes.
    CatalogueItem(
        catalogFolderItemView = catalog,
        modifier = Modifier
            .testTag("Catalog item $index"),
        onClick = remember(uiState, listElement) { uiState.onCatalogItemClicked }
    )
}
