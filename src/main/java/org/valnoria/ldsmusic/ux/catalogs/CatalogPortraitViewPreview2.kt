/*
 * Wraps a fixed element list in a state flow, so the portrait catalog view renders with only that
 * list supplied.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.model.ui.ListElement

internal class CatalogPortraitViewPreview2(private val elements: List<ListElement>) {

    @Composable
    fun Invoke() {
        CatalogPortraitView(state = CatalogsUiState(catalogListFlow = MutableStateFlow(elements)))
    }
}
