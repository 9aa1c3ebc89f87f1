/*
 * Builds the playlists screen's top app bar by passing its inputs to EditModeTopAppBar, with the
 * playlists tab title and an overflow menu as the bar's actions.
 */
package org.valnoria.ldsmusic.ui.widget.appbar

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarOverflowMenu

@Composable
fun PlaylistsScreenTopAppBar(
    overflowMenuItems: List<AppBarMenuItem.OverflowMenuItem>,
    editMode: Boolean,
    selectedPlaylists: List<Any>,
    allPlaylists: List<Any>?,
    modifier: Modifier = Modifier,
    behavior: TopAppBarScrollBehavior? = null,
    onToggleEditMode: () -> Unit,
    onToggleAllItems: () -> Unit,
) {
    EditModeTopAppBar(
        modifier = modifier,
        title = stringResource(R.string.navigation_tab_playlists),
        isEditModeEnabled = editMode,
        areAllItemsSelected = allPlaylists != null && selectedPlaylists.size == allPlaylists.size,
        showSelectionToggle = !AppTheme.isLandscape(),
        scrollBehavior = behavior,
        onToggleEditMode = onToggleEditMode,
        onToggleAllItems = onToggleAllItems,
        actions = { AppBarOverflowMenu(overflowMenuItems) }
    )
}
