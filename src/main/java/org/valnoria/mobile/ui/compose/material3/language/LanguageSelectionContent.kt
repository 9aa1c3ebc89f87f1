/*
 * Renders the language picker from a LanguageSelectionUiState. The filter text and the grouped
 * language list come in as lifecycle-aware flows, and typing, row taps and delete taps go back out
 * through setFilterText, onLanguageClicked and onDeleteClicked. Typing also raises a local
 * scrollToTop flag that is handed to ScrollToTopEffect together with the list state. A second
 * effect, keyed on scrolling, hands the list state to clearFocusOnScroll. LanguageSelectionItem
 * draws each row from the item and the group it belongs to.
 */
package org.valnoria.mobile.ui.compose.material3.language

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.mobile.ui.compose.material3.text.FilterTextField
import org.valnoria.mobile.ui.compose.material3.text.ListItemTextHeader

/**
 * The language list with its filter field: each group of languages under a header that stays on
 * top while its group scrolls. A changed filter scrolls back to the top; scrolling hides the
 * keyboard.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LanguageSelectionContent(
    uiState: LanguageSelectionUiState,
    modifier: Modifier = Modifier,
    innerPadding: PaddingValues? = null,
) {
    val filterText by uiState.filterTextFlow.collectAsStateWithLifecycle()
    // Each entry destructures into a LanguageItemType and its languages, and the entries are drawn
    // in the order the flow delivers them.
    val languageMapList by uiState.languageMapListFlow.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    // Set to true on every filter change. remember keeps the flag across recompositions, so
    // ScrollToTopEffect can see it after the text update recomposes the screen.
    val scrollToTop = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    ScrollToTopEffect(listState, scrollToTop)
    // Keyed on isScrollInProgress, so the effect restarts both when a scroll starts and when it
    // stops, handing the list state to clearFocusOnScroll each time.
    LaunchedEffect(listState.isScrollInProgress) {
        focusManager.clearFocusOnScroll(listState)
    }

    // When innerPadding is given, it is added to the caller's modifier; otherwise the modifier is
    // used unchanged.
    Column(innerPadding?.let { modifier.padding(it) } ?: modifier) {
        FilterTextField(
            value = filterText,
            onValueChange = {
                uiState.setFilterText(it)
                scrollToTop.value = true
            },
            placeholder = LanguageSearchTextLambda,
            leadingIcon = LanguageSearchIconLambda,
        )
        LazyColumn(state = listState) {
            // Sticky headers are keyed by the enum name, which is unique per group. The rows below
            // have no key, so Compose tracks them by position.
            languageMapList.forEach { (languageItemType, languageList) ->
                stickyHeader(key = languageItemType.name) {
                    ListItemTextHeader(stringResource(languageItemType.nameId))
                }
                // Both callbacks pass the group type along with the item, so the handlers know
                // which group the tapped row was in.
                items(languageList) { languageItem ->
                    LanguageSelectionItem(
                        languageItem,
                        languageItemType,
                        onClick = { uiState.onLanguageClicked(languageItemType, languageItem) },
                        onDelete = { uiState.onDeleteClicked(languageItemType, languageItem) },
                    )
                }
            }
        }
    }
}

/**
 * One language row. A downloaded language other than the current one can be deleted.
 */
@Composable
fun LanguageSelectionItem(
    languageItem: LanguageItem,
    languageItemType: LanguageItemType,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // A null leading or trailing slot leaves that part of the ListItem empty, so only the current
    // language shows the leading icon.
    ListItem(
        headlineContent = LanguageItemContent(languageItem),
        modifier = Modifier.clickable(onClick = onClick),
        supportingContent = LanguageItemSubtitleContent(languageItem),
        leadingContent = if (languageItem.isCurrentLanguage) CurrentLanguageIconLambda else null,
        trailingContent = if (languageItemType == LanguageItemType.DOWNLOADED && !languageItem.isCurrentLanguage) {
            { IconButton(onClick = onDelete) { DeleteLambda(languageItem)() } }
        } else null,
    )
}
