/*
 * Renders the portrait catalogs screen as one lazy list. It collects the catalog elements and the
 * beta-banner flag from the state's flows. It then emits an optional banner row, then sticky
 * section headers and catalog rows in list order, and ends with a bottom spacer.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.bottomSpacer
import org.valnoria.ldsmusic.ui.widget.SectionHeader

@Composable
fun CatalogPortraitView(
    state: CatalogsUiState,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED, so the list only updates while the
    // screen is visible.
    val catalogListState = state.catalogListFlow.collectAsStateWithLifecycle()
    val showBetaBannerState = state.showBetaBannerFlow.collectAsStateWithLifecycle()
    val showBetaBanner = showBetaBannerState.value

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 8.dp),
    ) {
        if (showBetaBanner) {
            item {
                // Keyed on state, so the join callback stays the same instance until a new state
                // object arrives.
                BetaBanner(state.onBetaBannerClose, remember(state) { state.onBetaJoin })
            }
        }

        catalogListState.value.forEach {
            when (it) {
                is ListElement.Header -> {
                    // A header with an empty label adds no row, so the items after it fall under
                    // the previous header.
                    if (it.label.isNotEmpty()) {
                        stickyHeader {
                            SectionHeader(it.label)
                        }
                    }
                }

                is ListElement.Item<*> -> {
                    // Only CatalogFolderItemView payloads produce rows; any other item type is
                    // skipped without output.
                    when (val item = it.obj) {
                        is CatalogFolderItemView -> {
                            item {
                                CatalogueItem(
                                    catalogFolderItemView = item,
                                    onClick = state.onCatalogClicked,
                                )
                            }
                        }
                    }
                }
            }
        }

        bottomSpacer()
    }
}
