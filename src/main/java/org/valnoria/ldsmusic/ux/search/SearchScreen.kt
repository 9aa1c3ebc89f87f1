/*
 * Builds the search screen from the state holder exposed by a Hilt-provided SearchViewModel.
 * SearchScreen hands that state and a back-navigation callback to SearchScreenContent, which shows
 * the keyword flow in a controlled text input and sends edits, clearing and the IME search action
 * back through the state's callbacks. RecentSearches collects the recent-searches flow and draws a
 * header with a clear action, then one clickable row per entry. The same model is also passed to
 * HandleNavigation, and its handleLifecycle to HandleLifecycle.
 */
package org.valnoria.ldsmusic.ux.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.SearchInput
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation

@Composable
fun SearchScreen(
    navController: NavController,
    model: SearchViewModel = hiltViewModel(),
) {
    val searchScreenUiState = model.searchScreenUiState
    // Keying remember on navController keeps one lambda instance across recompositions, so the
    // content is not handed a new onNavUp each time; a new lambda is made only if navController
    // changes.
    SearchScreenContent(
        uiState = searchScreenUiState,
        onNavUp = remember(navController) { { navController.popBackStack() } },
    )
    HandleNavigation(model, navController)
    // The method reference is remembered per model, so HandleLifecycle gets a stable callback for
    // as long as the model is the same.
    HandleLifecycle(remember(model) { model::handleLifecycle })
}

@Composable
@PreviewLightDark
private fun SearchScreenPreview() {
    // Three recent entries make RecentSearches draw its header, divider and three rows; every
    // callback is a no-op.
    val uiState = SearchScreenUiState(
        keywordFlow = MutableStateFlow("test"),
        recentSearchesFlow = MutableStateFlow(listOf("aaa", "bbb", "ccc")),
        showClearIcon = MutableStateFlow(true),
        onClearRecent = {},
        onKeywordChanged = {},
        onSearch = {},
        onSearchRecent = {},
    )
    AppTheme {
        Column {
            // This input shows the literal "test" rather than collecting keywordFlow, and it has
            // no trailing-icon or IME handlers.
            SearchInput(
                value = "test",
                onValueChange = remember { {} },
                placeholder = { Text(stringResource(R.string.search_prompt)) },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = null,
                    )
                },
            )
            RecentSearches(uiState)
        }
    }
}

@Composable
internal fun SearchScreenContent(
    uiState: SearchScreenUiState,
    onNavUp: () -> Unit,
) {
    // The input is controlled: typing calls onKeywordChanged, and the shown text changes only when
    // keywordFlow emits a new value and this state recomposes SearchInput.
    val keyword by uiState.keywordFlow.collectAsStateWithLifecycle()
    // The same remembered instance is attached through the modifier below and used by the
    // LaunchedEffect. Without remember, each recomposition would make a new requester that is not
    // attached to the field.
    val focusRequester = remember { FocusRequester() }
    MainAppScaffoldWithNavBar(
        topBar = { },
        hideNavigationBar = false,
        onNavigateBack = onNavUp,
    ) {
        Column {
            // The trailing icon clears the field by sending an empty keyword through the same
            // callback used for typing. The Search IME action calls onSearch.
            SearchInput(
                value = keyword,
                onValueChange = uiState.onKeywordChanged,
                placeholder = { Text(stringResource(R.string.search_prompt)) },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = null,
                    )
                },
                onTrailingIconButtonClicked = remember(uiState) { { uiState.onKeywordChanged("") } },
                imeAction = ImeAction.Search,
                onImeAction = uiState.onSearch,
            )
            RecentSearches(uiState)
        }
    }
    // Focus the search field as soon as the screen is shown
    LaunchedEffect(Unit) {
        // With the Unit key this runs once, when the content enters composition, after the
        // modifier has attached the requester; it does not run again on recomposition.
        focusRequester.requestFocus()
    }
}

@Composable
internal fun RecentSearches(
    uiState: SearchScreenUiState,
) {
    val recentSearches by uiState.recentSearchesFlow.collectAsStateWithLifecycle()
    // An empty list draws nothing, so the header and the clear action disappear along with the
    // entries.
    if (recentSearches.isNotEmpty()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = stringResource(R.string.search_recent),
                    color = AppTheme.colorScheme.outline,
                    style = AppTheme.typography.bodyMedium,
                )
                // The weighted spacer takes the free width, pushing the clear-history text to the
                // end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // clickable comes before padding, so the 8dp padding lies inside the touch area.
                Text(
                    text = stringResource(R.string.search_clear_history),
                    modifier = Modifier
                        .clickable { uiState.onClearRecent() }
                        .padding(8.dp),
                    color = AppTheme.colorScheme.primary,
                    style = AppTheme.typography.bodyMedium,
                )
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
            )
            // Each row passes its own string to onSearchRecent. Equal strings are drawn as
            // separate rows.
            recentSearches.forEach { search ->
                Text(
                    text = search,
                    modifier = Modifier
                        .clickable { uiState.onSearchRecent(search) }
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                )
            }
        }
    }
}
