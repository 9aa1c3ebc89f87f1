/*
 * Wraps a fixed element list in a MutableStateFlow so that CatalogLandscapeView can render it, and
 * all other CatalogsUiState arguments keep their defaults.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.model.ui.ListElement

@Composable
private fun CatalogLandscapePreviewContent(
    elements: List<ListElement>,
) {
    CatalogLandscapeView(uiState = CatalogsUiState(catalogListFlow = MutableStateFlow(elements)))
}
