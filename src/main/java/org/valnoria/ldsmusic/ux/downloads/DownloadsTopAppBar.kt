/*
 * Shows the downloads screen's top app bar by collecting four state flows from the UI state in a
 * lifecycle-aware way and passing their current values to an edit-mode app bar. The edit-mode and
 * select-all toggles call straight back into the UI state, and an overflow menu is built from the
 * state's menu items.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.appbar.EditModeTopAppBar
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarOverflowMenu

@Composable
fun DownloadsTopAppBar(
    uiState: DownloadsUiState,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    modifier: Modifier = Modifier,
) {
    val isEditModeEnabled by uiState.isEditModeEnabledFlow.collectAsStateWithLifecycle()
    val downloads by uiState.downloadsFlow.collectAsStateWithLifecycle()
    val selectedDownloadsIds by uiState.selectedDownloadsIdsFlow.collectAsStateWithLifecycle()
    val overflowMenuItems by uiState.overflowMenuItemsFlow.collectAsStateWithLifecycle()

    // The select-all check compares only counts. With 5 downloads and 5 selected ids it is true,
    // with 4 selected it is false, and while downloads is still null it is false. An empty list
    // with no selections counts as all selected.
    EditModeTopAppBar(
        title = stringResource(R.string.downloads_page_title),
        isEditModeEnabled = isEditModeEnabled,
        scrollBehavior = scrollBehavior,
        onToggleEditMode = uiState.onToggleEditMode,
        areAllItemsSelected = downloads != null && downloads?.size == selectedDownloadsIds.size,
        onToggleAllItems = uiState.onToggleAllDownloads,
        actions = {
            AppBarOverflowMenu(menuItems = overflowMenuItems)
        },
        modifier = modifier,
    )
}
