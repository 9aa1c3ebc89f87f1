/*
 * Builds a search screen where the user types a keyword, ticks songs in the results and adds the
 * ticked ones to a playlist. The route composable takes its UI state from a Hilt view model and
 * passes it to a stateless content composable. It also wires navigation, dialogs and lifecycle
 * events to that model. The content collects the keyword, result, selection and locale flows from
 * the UI state and sends every user action back through that state's lambdas. Only the list scroll
 * state lives in the composable itself.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.mobile.ui.compose.material3.dialog.HandleDialogUiState
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.theme.PreviewTheme
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.Icon
import org.valnoria.ldsmusic.ui.widget.CompositeImageView
import org.valnoria.ldsmusic.ui.widget.EmptyState
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRow
import org.valnoria.ldsmusic.ui.widget.SearchTopAppBar
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation

@Suppress("DEPRECATION")
@Composable
fun AddSongsToPlaylistSearchScreen(
    navController: NavController,
    model: AddSongsToPlaylistSearchViewModel = hiltViewModel()
) {
    val uiState = model.uiState
    // The back lambda is remembered with navController as its key, so the content gets the same
    // lambda instance on each recomposition until the controller changes.
    AddSongsToPlaylistSearchScreenContent(
        uiState = uiState,
        onBackClicked = remember(navController) { { navController.popBackStack() } },
    )

    // Navigation and dialog handling stay in the route, so the content composable never sees the
    // model or the NavController. This lets the preview render the content from plain flows.
    HandleNavigation(model, navController)
    HandleDialogUiState(uiState.dialogUiStateFlow)

    HandleLifecycle(model::handleLifecycle)
}

@Composable
fun AddSongsToPlaylistSearchScreenContent(
    uiState: AddSongsToPlaylistSearchUiState,
    onBackClicked: () -> Unit = {},
) {
    val keyword by uiState.keywordFlow.collectAsStateWithLifecycle()
    val documents by uiState.documentViewsFlow.collectAsStateWithLifecycle()
    val selectedDocuments by uiState.selectedDocumentViewsFlow.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    // The FAB reads this derived value to decide whether it is expanded. When the first visible
    // item moves from index 0 to 1, the label collapses.
    val firstVisibleItemIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    val locale by uiState.localeFlow.collectAsStateWithLifecycle()

    // The same scroll behavior goes to the top bar and, through nestedScroll on the scaffold,
    // receives the list's scroll events. With enterAlways, the bar hides as the list scrolls down
    // and comes back on any upward scroll.
    val enterAlwaysScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Both onValueChange and onSearch call onKeywordChanged, so typing and pressing search run
    // through one handler.
    MainAppScaffoldWithNavBar(
        topBar = {
            SearchTopAppBar(
                value = keyword,
                onValueChange = uiState.onKeywordChanged,
                locale = locale.value,
                scrollBehavior = enterAlwaysScrollBehavior,
                onBackClick = onBackClicked,
                onSearch = uiState.onKeywordChanged
            )
        },
        modifier = Modifier.nestedScroll(enterAlwaysScrollBehavior.nestedScrollConnection),
        floatingActionButton = {
            if (selectedDocuments.isNotEmpty()) {
                // The button only appears while at least one document is selected. Its click
                // passes no arguments, so the selection it acts on is the one behind
                // selectedDocumentViewsFlow. imePadding keeps the button above the on-screen
                // keyboard.
                ExtendedFloatingActionButton(
                    text = { Text(stringResource(R.string.playlist_action_add_songs)) },
                    icon = { Icon(Icons.Filled.Check, stringResource(R.string.playlist_action_add_songs)) },
                    onClick = uiState.onAddSongsToPlaylist,
                    modifier = Modifier.imePadding(),
                    // the label is only shown while the list is scrolled to the top
                    expanded = firstVisibleItemIndex == 0,
                    elevation = FloatingActionButtonDefaults.loweredElevation()
                )
            }
        }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The chips row is shown above both the results and the empty state.
            ChipsRow(uiState = uiState.chipsRowUiState)

            // The empty state needs a non-blank keyword. A keyword such as "  " with no results
            // falls into the else branch and shows an empty list instead.
            if (keyword.isNotBlank() && documents.isEmpty()) {
                EmptyState(
                    text = stringResource(R.string.playlist_add_search_empty_state),
                    imageVector = Icons.Filled.SearchOff
                )
            } else {
                LazyColumn(
                    state = listState
                ) {
                    // Items have no key, so rows are matched by position. Each row's onClick is
                    // remembered with uiState and doc as keys, so it only changes when one of them
                    // does.
                    items(
                        items = documents
                    ) { doc ->
                        val onClick =
                            remember(uiState, doc) { { uiState.onCheckOrUncheckDocument(doc) } }
                        // The subtitle is copied to a local val so the null check smart-casts
                        // inside the composable lambda below.
                        val subtitle = doc.subtitle
                        // Tapping the row and tapping the checkbox both call
                        // onCheckOrUncheckDocument. The checkbox state comes from
                        // selectedDocuments.contains(doc), which relies on the equality of
                        // document views.
                        ListItem(
                            headlineContent = { Text(doc.title.value) },
                            modifier = Modifier.clickable(onClick = onClick),
                            supportingContent = if (subtitle == null) null else {
                                {
                                    Text(
                                        text = doc.number
                                            ?.let {
                                                // When a number is present, the resource formats it
                                                // with the subtitle as the first argument and the
                                                // number as the second. Otherwise the subtitle is
                                                // shown alone.
                                                stringResource(R.string.playlist_add_search_item_subtitle, subtitle, it)
                                            } ?: subtitle,
                                        color = AppTheme.colorScheme.outline,
                                        style = AppTheme.typography.bodySmall
                                    )
                                }
                            },
                            leadingContent = {
                                CompositeImageView(
                                    asset = doc.imageAssetId,
                                    modifier = Modifier.size(56.dp)
                                )
                            },
                            trailingContent = {
                                val checked = selectedDocuments.contains(doc)
                                Checkbox(
                                    checked = checked,
                                    onCheckedChange = { uiState.onCheckOrUncheckDocument(doc) }
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun AddSongsToPlaylistSearchPreview() {
    // Every flow starts empty. The blank keyword selects the list branch rather than the empty
    // state, and the empty selection hides the add button.
    val uiState = AddSongsToPlaylistSearchUiState(
        dialogUiStateFlow = MutableStateFlow(null),
        keywordFlow = MutableStateFlow(""),
        documentViewsFlow = MutableStateFlow(emptyList()),
        selectedDocumentViewsFlow = MutableStateFlow(emptyList()),
        onKeywordChanged = {},
        onCheckOrUncheckDocument = {},
        onAddSongsToPlaylist = {},
        localeFlow = MutableStateFlow(LegacyLocaleCode("eng")),
        chipsRowUiState = ChipsRowUiState(),
    )
    PreviewTheme {
        AddSongsToPlaylistSearchScreenContent(
            uiState = uiState
        )
    }
}
