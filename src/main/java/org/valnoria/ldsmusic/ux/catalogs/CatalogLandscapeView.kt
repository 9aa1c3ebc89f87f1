/*
 * Shows the catalog list as a two-column grid with a sticky section header. The flow is collected
 * with lifecycle awareness into one State, which drives the item count, each cell's content, the
 * item keys and the sticky header lookup. A single gridState links the grid's scrolling to
 * StickyHeaderGrid and to that lookup.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.stickyheader.StickyHeaderGrid
import org.valnoria.ldsmusic.ui.widget.SectionHeader

@Composable
fun CatalogLandscapeView(
    uiState: CatalogsUiState,
    modifier: Modifier = Modifier,
) {
    val catalogs = uiState.catalogListFlow.collectAsStateWithLifecycle()
    val gridState = rememberLazyGridState()
    // The key rebuilds the derived state when the list changes. The result is cast to a nullable
    // Header, so the lambda must yield a header or null.
    val stickyHeaderItem = remember(catalogs.value) {
        derivedStateOf { StickyHeaderKeyLambda(gridState, catalogs)() as ListElement.Header? }
    }

    // Folder items are keyed by catalogFolderItemId and other elements by the element itself. An
    // out-of-range index yields a null key.
    StickyHeaderGrid(
        lazyGridState = gridState,
        contentKey = { index ->
            val item = catalogs.value.getOrNull(index)
            when (item) {
                is ListElement.Item<*> -> (item.obj as? CatalogFolderItemView)?.catalogFolderItemId ?: item
                else -> item
            }
        },
        stickyHeader = {
            stickyHeaderItem.value?.label?.let { label ->
                if (label.isNotEmpty()) {
                    // Empty labels show no sticky header, which matches how the cells treat them.
                    SectionHeader(label = label)
                }
            }
        },
    ) {
        // Items are given no span, so each header takes one of the two cells and can sit beside
        // another element.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
            contentPadding = PaddingValues(vertical = 8.dp),
            modifier = modifier,
        ) {
            // The count is read from the collected state, so the grid resizes whenever the flow
            // emits a new list.
            items(catalogs.value.size) { index ->
                CatalogLandscapeItemContent(uiState, catalogs, index)
            }
        }
    }
}
