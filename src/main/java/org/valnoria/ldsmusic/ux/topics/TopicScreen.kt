/*
 * Shows the topic browser: TopicScreen gets a TopicsViewModel, passes its uiState to
 * TopicScaffold, and hands the model to the navigation and lifecycle handlers. TopicScaffold draws
 * the app bar, its overflow menu and a filter field, and sends edits and clears back through
 * uiState callbacks. TopicItems reads topicListFlow, a flat list of ListElement headers and items.
 * It shows an empty state, a two-column grid with a floating header in landscape, or a list with
 * sticky headers in portrait. Tapping a topic passes its id to onTopicSelected.
 */
package org.valnoria.ldsmusic.ux.topics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.ui.bottomSpacer
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.ldsmusic.ui.stickyheader.StickyHeaderGrid
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.EmptyState
import org.valnoria.ldsmusic.ui.widget.SectionHeader
import org.valnoria.ldsmusic.ui.widget.TextListItem
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarOverflowMenu
import org.valnoria.mobile.ui.compose.material3.text.FilterTextField
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation

@Composable
fun TopicScreen(navController: NavController, model: TopicsViewModel = hiltViewModel()) {
    // uiState is only passed down here; each child composable collects the flows it needs.
    val uiState = model.uiState

    TopicScaffold(uiState)

    HandleNavigation(model, navController)
    // handleLifecycle is passed as a method reference, so the model's own handler gets the
    // lifecycle events.
    HandleLifecycle(model::handleLifecycle)
}

@Composable
fun TopicScaffold(uiState: TopicScreenUiState) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value.
    val query by uiState.queryFlow.collectAsStateWithLifecycle()
    val overflowMenuItems by uiState.appBarMenuItemsFlow.collectAsStateWithLifecycle()
    // In landscape the navigation bar is hidden, leaving the width to the two-column grid.
    MainAppScaffoldWithNavBar(
        title = { Text(stringResource(R.string.nav_topics)) },
        actions = {
            AppBarOverflowMenu(overflowMenuItems)
        },
        hideNavigationBar = AppTheme.isLandscape()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The field shows the collected query, so typed text appears only after uiState emits
            // it back on queryFlow.
            FilterTextField(
                value = query,
                onValueChange = { uiState.onQueryChanged(it) },
                leadingIcon = { Icon(Icons.Rounded.Search, null) },
                placeholder = { Text(stringResource(R.string.search)) },
                onClear = { uiState.onQueryClear() },
            )

            TopicItems(uiState)
        }
    }
}

@Composable
fun TopicItems(uiState: TopicScreenUiState) {
    val topicListItems by uiState.topicListFlow.collectAsStateWithLifecycle()

    // An empty list shows the not-found state instead of an empty grid or list, whether the topics
    // are missing or a query matched nothing.
    if (topicListItems.isEmpty()) {
        EmptyState(
            text = stringResource(R.string.search_not_found),
            imageVector = Icons.Default.SearchOff
        )
    } else {
        if (AppTheme.isLandscape())
            LandscapeView(uiState)
        else
            PortraitView(uiState)
    }
}

@Composable
fun LandscapeView(uiState: TopicScreenUiState) {
    val topicListItems by uiState.topicListFlow.collectAsStateWithLifecycle()
    val lazyGridState = rememberLazyGridState()

    // Keying remember on topicListItems rebuilds the derived state when the list changes;
    // otherwise the lambda would keep reading the old list. derivedStateOf re-reads layoutInfo on
    // each scroll but only triggers recomposition when the resulting header key changes.
    val stickyHeaderElement by remember(topicListItems) {
        derivedStateOf {
            val firstLazyGridVisibleItems = lazyGridState.layoutInfo.visibleItemsInfo.firstOrNull()?.index
            // getOrNull covers a visible index past the end of a freshly shortened list, and a
            // null index (nothing laid out yet) gives no header at all.
            val firstElementVisible = firstLazyGridVisibleItems?.let { topicListItems.getOrNull(it) }
            firstElementVisible?.stickyHeaderKey
        }
    }

    StickyHeaderGrid(
        lazyGridState = lazyGridState,
        // header rows are recognized by their item key
        isKeyOfItemSticky = { it.key.toString().contains("header") },
        stickyHeader = {
            stickyHeaderElement?.let { sh ->
                if (sh.label.isNotEmpty()) {
                    // A header with an empty label draws nothing in the floating slot.
                    SectionHeader(sh.label)
                }
            }
        }
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Modifier.weight(1f) lets the grid fill the Row's width, split into two equal
            // columns.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.weight(1f),
                state = lazyGridState,
                contentPadding = PaddingValues(vertical = 8.dp)
            ) {
                // Each key is the HEADER or ITEM prefix plus the position, e.g. an item at index 3
                // gets ITEM followed by 3. Keys are unique because indexes are, but they follow
                // position rather than topic, so after filtering the same key can belong to a
                // different topic. Headers span maxLineSpan to fill a whole row, and items take
                // one of the two columns.
                items(
                    count = topicListItems.size,
                    key = { index -> (if (topicListItems[index] is ListElement.Header) ListElement.HEADER else ListElement.ITEM) + index },
                    span = { index ->
                        GridItemSpan(
                            if (topicListItems[index] is ListElement.Header) maxLineSpan else 1
                        )
                    },
                ) { index ->
                    when (val topic = topicListItems[index]) {
                        is ListElement.Header -> SectionHeader(topic.label)
                        is ListElement.Item<*> -> when (topic.obj) {
                            is Topic -> {
                                // An Item whose obj is not a Topic still gets a grid cell but
                                // draws nothing in it.
                                TextListItem(
                                    title = topic.obj.name.value,
                                    modifier = Modifier.padding(start = 8.dp),
                                    onClick = { uiState.onTopicSelected(topic.obj.id) }
                                )
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun PortraitView(uiState: TopicScreenUiState) {
    val topicListItems by uiState.topicListFlow.collectAsStateWithLifecycle()
    val lazyListState = rememberLazyListState()

    LazyColumn(
        state = lazyListState
    ) {
        // The list is walked once when the LazyColumn content is built: each header becomes a
        // stickyHeader and each Topic item becomes an item. Other Item objects emit no entry at
        // all, unlike in the grid.
        topicListItems.forEach { element ->
            when (element) {
                is ListElement.Header ->
                    stickyHeader {
                        SectionHeader(element.label)
                    }

                is ListElement.Item<*> ->
                    when (element.obj) {
                        is Topic ->
                            item {
                                TextListItem(
                                    title = element.obj.name.value,
                                    modifier = Modifier.padding(start = 8.dp),
                                    onClick = { uiState.onTopicSelected(element.obj.id) }
                                )
                            }

                        else -> Unit
                    }

            }
        }
        // The spacer is added after all topics, so it is always the list's last entry.
        bottomSpacer()
    }
}

/**
 * The preview draws the scaffold with sample states from the provider, so no view model or
 * NavController is needed.
 */
@Preview
@Composable
private fun TopicScreenContentPreview(
    @PreviewParameter(TopicScreenUiStateSampleProvider::class) uiState: TopicScreenUiState,
) {
    AppTheme {
        TopicScaffold(uiState)
    }
}
