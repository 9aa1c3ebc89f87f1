/*
 * Fills the scaffold body by reading the current catalog list from its State and passing it, with
 * the UI state, to CatalogItemsContent. A new list value therefore recomposes the content.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import org.valnoria.ldsmusic.model.ui.ListElement

public class CatalogItemsScaffoldContent(
    private val uiState: CatalogItemsUiState,
    private val catalogs: State<List<ListElement>>,
) {
    @Composable
    public operator fun invoke() {
        CatalogItemsContent(
            uiState = uiState,
            catalogList = catalogs.value,
        )
    }
}
