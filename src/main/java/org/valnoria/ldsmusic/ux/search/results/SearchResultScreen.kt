/*
 * Builds the search results screen from the state held by a Hilt view model. SearchResultScreen
 * passes that state and a back action to the scaffold, and attaches navigation and lifecycle
 * handling from the model. The scaffold collects the search text for the app bar title. The
 * content collects the song results and publication results and shows either an empty state or a
 * grid. The grid has a publications section followed by a songs section, and it uses two columns
 * in landscape and one otherwise. Taps go back to the state through onPublicationClick and
 * onItemClick.
 */
package org.valnoria.ldsmusic.ux.search.results

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.HtmlString
import org.valnoria.ldsmusic.model.data.MediaId
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.catalog.publication.Publication
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.bottomSpacer
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.DocumentSearchListItem
import org.valnoria.ldsmusic.ui.widget.EmptyState
import org.valnoria.ldsmusic.ui.widget.SectionHeader
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRow
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.ldsmusic.ux.catalogs.CatalogueListItemDefaults
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle

@Composable
fun SearchResultScreen(
    navController: NavController,
    model: SearchResultsViewModel = hiltViewModel(),
) {
    // Only the state holder is passed down here; its flows are collected in the scaffold and
    // content composables.
    val uiState = model.uiState
    SearchResultScaffold(
        state = uiState,
        onNavigateBack = navController::popBackStack,
    )
    // The scaffold takes only a state and a back callback, so the preview can render it without a
    // view model or NavController.
    HandleNavigation(model, navController)
    HandleLifecycle(model::handleLifecycle)
}

@Composable
fun SearchResultScaffold(
    state: SearchResultUiState,
    onNavigateBack: () -> Unit,
) {
    // The collected search text becomes the app bar title and updates as the flow emits.
    val searchText by state.searchTextFlow.collectAsStateWithLifecycle()
    MainAppScaffoldWithNavBar(
        title = { AppBarTitle(searchText, null, true) },
        onNavigateBack = onNavigateBack,
        content = {
            SearchResultsContent(
                state = state,
            )
        },
    )
}

@Composable
private fun SearchResultsContent(
    state: SearchResultUiState,
    modifier: Modifier = Modifier,
) {
    val searchResultsByType by state.resultsFlow.collectAsStateWithLifecycle()
    val publications by state.publicationsResultsFlow.collectAsStateWithLifecycle()

    // Only Item elements are counted, not headers; for example, [Header, Item, Item, Header, Item]
    // gives 3.
    val songCount = searchResultsByType?.count { it is ListElement.Item<*> } ?: 0
    // True only for a non-null, empty list with no publication found either. While the results
    // flow is still null, the grid is shown with zero counts instead of the empty state.
    val isResultsEmpty = searchResultsByType?.isEmpty() == true && publications.isNullOrEmpty()

    val isLandscape = AppTheme.isLandscape()
    // In landscape, two columns let songs sit side by side, while headers span both columns;
    // portrait uses a single column.
    val columnCount = if (isLandscape) 2 else 1
    val gridCells = GridCells.Fixed(columnCount)

    // A null publications list counts as 0, so the header shows a zero count and no publication
    // rows are emitted.
    val pubCount = publications?.size ?: 0

    if (isResultsEmpty) {
        EmptyState(
            text = stringResource(id = R.string.search_not_found),
            imageVector = Icons.Outlined.SearchOff,
            modifier = modifier,
        )
    } else {
        LazyVerticalGrid(
            columns = gridCells,
            modifier = modifier,
        ) {
            // The chips row appears only in portrait; with one column, it fills the row without an
            // explicit span.
            if (!isLandscape) {
                item {
                    ChipsRow(uiState = state.chipsRowUiState)
                }
            }

            // The section header spans maxLineSpan, so in landscape it takes the whole row instead
            // of one of the two cells.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(R.string.search_publications),
                        style = AppTheme.typography.titleMedium
                    )

                    // The same plural resource is used for both sections, with the count serving
                    // as both the quantity and the format argument.
                    Text(
                        text = pluralStringResource(R.plurals.song_list_search_results, pubCount, pubCount)
                    )
                }
            }

            // The publications list is null only when pubCount is 0, so the safe call is just a
            // guard and every index below pubCount draws a row.
            items(count = pubCount) { index ->
                publications?.get(index)?.let { pub ->
                    PublicationItem(state, pub)
                }
            }

            item(span = { GridItemSpan(maxLineSpan) }) {
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(R.string.search_songs),
                        style = AppTheme.typography.titleMedium
                    )

                    Text(
                        text = pluralStringResource(R.plurals.song_list_search_results, songCount, songCount)
                    )
                }
            }

            // Index i reads position i of the full results list: a group's header spans the row,
            // each DocumentView item draws its song.
            items(
                count = searchResultsByType?.size ?: 0,
                span = { GridItemSpan(if (searchResultsByType?.get(it) is ListElement.Header) maxLineSpan else 1) },
            ) { index ->
                val item = searchResultsByType?.get(index)
                // Two known labels map to localized strings, and any other label is shown as it
                // arrives.
                if (item is ListElement.Header) {
                    SectionHeader(
                        label = when (item.label) {
                            "exact-phrase" -> stringResource(R.string.search_exact_phrase)
                            "keyword" -> stringResource(R.string.search_keyword_results)
                            else -> item.label
                        },
                    )
                }
                // An Item whose obj is not a DocumentView draws nothing but still takes a
                // one-column cell in the grid.
                if (item is ListElement.Item<*>) {
                    val document = item.obj
                    if (document is DocumentView) {
                        val number = document.number
                        // A song without a number gets an empty title; otherwise the number is
                        // formatted through the song_list_number resource.
                        val title = if (number == null) "" else stringResource(R.string.song_list_number, number)
                        // With no subtitle, only the title text is used; otherwise the title and
                        // subtitle are combined through the title_parentheses_subtitle format.
                        val subtitle = if (document.subtitle.isNullOrEmpty()) document.title.value
                        else stringResource(R.string.title_parentheses_subtitle, document.title.value, document.subtitle)

                        DocumentSearchListItem(
                            mediaId = MediaId(document.id),
                            subtitle = document.snippet?.let { HtmlString(it) },
                            imageAssetIds = document.imageAssetId?.let { listOf(it) } ?: emptyList(),
                            headingContent = { headlineModifier ->
                                Column(modifier = headlineModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                    // The heading's first line joins the number text and the title
                                    // text with a space, and the second line shows the section
                                    // header or nothing.
                                    Text("$title $subtitle")
                                    Text(document.sectionHeader.orEmpty(), style = AppTheme.typography.bodySmall)
                                }
                            },
                            currentMediaItem = state.currentMediaItemFlow.collectAsStateWithLifecycle().value,
                            onClick = { state.onItemClick(document) }
                        )
                    }
                }
            }

            // bottomSpacer is added inside the grid's scope after every section, receiving the
            // same column count as the grid.
            bottomSpacer(columnCount)
        }
    }
}

/**
 * Draws one publication as a full-width list row. The publication name serves as the headline (up
 * to three lines), as the row's accessibility description and as the image description. A tap on
 * the row passes the publication to uiState.onPublicationClick.
 */
@Composable
fun PublicationItem(
    uiState: SearchResultUiState,
    publication: Publication,
    modifier: Modifier = Modifier
) {
    val publicationName = publication.publicationName.value

    // The semantics, click handling and full width are chained after any modifier the caller
    // supplies.
    val itemModifier = modifier
        .semantics { contentDescription = publicationName }
        .clickable { uiState.onPublicationClick(publication) }
        .fillMaxWidth()

    val colors = ListItemDefaults.colors(
        containerColor = AppTheme.colorScheme.background
    )

    ListItem(
        headlineContent = { Text(publicationName, maxLines = 3, style = AppTheme.typography.bodyMedium) },
        modifier = itemModifier,
        leadingContent = {
            AsyncImage(
                model = publication.imageAssetId,
                contentDescription = publicationName,
                modifier = Modifier
                    .size(CatalogueListItemDefaults.imageSize)
                    .shadow(elevation = 3.dp, shape = RoundedCornerShape(4.dp), clip = true)
                    .background(
                        color = MaterialTheme.colorScheme.onPrimary,
                        shape = RectangleShape
                    )
            )
        },
        trailingContent = {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        },
        colors = colors,
    )
}
