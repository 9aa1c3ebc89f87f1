/*
 * Renders the song list's top bar from a SongListUiState by collecting its title, menu item,
 * add-to-playlist and all-selected flows as lifecycle-aware state. While songs are being added to
 * a playlist, it shows an edit-mode bar with select-all toggling. Otherwise it shows a standard
 * bar with a back button and the overflow menu. The caller's onBack is the exit from both bars.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarOverflowMenu
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle
import org.valnoria.ldsmusic.ui.widget.appbar.EditModeTopAppBar

@Composable
fun SongListTopAppBar(
    uiState: SongListUiState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    // Collection pauses while the lifecycle is below STARTED, so each value keeps its last emitted
    // state until collection resumes.
    val title by uiState.titleFlow.collectAsStateWithLifecycle()
    val overflowMenuItems by uiState.appBarMenuItemsFlow.collectAsStateWithLifecycle()
    val isAddingSongsToPlaylist by uiState.isAddingSongsToPlaylistFlow.collectAsStateWithLifecycle()
    val areAllDocumentsSelected by uiState.areAllDocumentsSelectedFlow.collectAsStateWithLifecycle()

    if (isAddingSongsToPlaylist) {
        // Edit mode is always on here, so turning it off and pressing back both call onBack.
        EditModeTopAppBar(
            modifier = modifier,
            title = title.value,
            isEditModeEnabled = true,
            areAllItemsSelected = areAllDocumentsSelected,
            navigationIcon = Icons.AutoMirrored.Outlined.ArrowBack,
            onToggleAllItems = uiState.onToggleAllDocuments,
            onToggleEditMode = onBack,
            onBack = onBack,
        )
    } else {
        TopAppBar(
            title = { AppBarTitle(title.value) },
            modifier = modifier,
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(
                        Icons.AutoMirrored.Outlined.ArrowBack,
                        contentDescription = null
                    )
                }
            },
            actions = {
                AppBarOverflowMenu(overflowMenuItems)
            },
        )
    }
}
