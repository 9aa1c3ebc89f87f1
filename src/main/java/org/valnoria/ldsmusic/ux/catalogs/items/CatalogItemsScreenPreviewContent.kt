/*
 * Renders the whole catalog items scaffold for a given UI state, handing it a NavController built
 * from the current composition's Context.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

public class CatalogItemsScreenPreviewContent(
    private val uiState: CatalogItemsUiState,
) {
    @Composable
    public operator fun invoke() {
        CatalogItemsScaffold(
            uiState = uiState,
            controller = NavController(LocalContext.current),
        )
    }
}
