/*
 * Builds the overflow menu for one song-list row. With play options, the menu offers play, play
 * next, play last, add to playlist and download/remove; without them, it offers only add to
 * playlist. Each item's action calls the matching uiState handler with this row's DocumentView.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.VerticalAlignBottom
import androidx.compose.material.icons.filled.VerticalAlignTop
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.appbar.OverflowMenu

@Composable
fun SongListItemOverFlowMenu(
    uiState: SongListUiState,
    documentViewitem: DocumentView,
    includePlayOptions: Boolean
) {
    val menuItems = buildList {
        if (includePlayOptions) {
            add(AppBarMenuItem.OverflowMenuItem(R.string.song_list_item_play, Icons.Filled.PlayArrow) { uiState.onPlayItem(documentViewitem) })
            add(AppBarMenuItem.OverflowMenuItem(R.string.song_list_item_play_next, Icons.Filled.VerticalAlignTop) { uiState.onPlayItemNext(documentViewitem) })
            add(AppBarMenuItem.OverflowMenuItem(R.string.song_list_item_play_last, Icons.Filled.VerticalAlignBottom) { uiState.onPlayItemLast(documentViewitem) })
            add(AppBarMenuItem.OverflowMenuItem(R.string.song_list_item_add_to_playlist, Icons.AutoMirrored.Filled.PlaylistAdd) { uiState.onAddToPlaylist(documentViewitem) })
            // One entry serves both download and removal, and onDownloadOrRemoveItem decides which
            // one happens.
            add(AppBarMenuItem.OverflowMenuItem(R.string.song_list_download_remove, Icons.Filled.Download) { uiState.onDownloadOrRemoveItem(documentViewitem) })
        } else {
            // Add to playlist is in both branches, so it is present whatever includePlayOptions
            // is.
            add(AppBarMenuItem.OverflowMenuItem(R.string.song_list_item_add_to_playlist, Icons.AutoMirrored.Filled.PlaylistAdd) { uiState.onAddToPlaylist(documentViewitem) })
        }
    }
    // The content description is formatted with the row's title, so a screen reader can tell apart
    // the menu buttons of different rows.
    OverflowMenu(
        menuItems = menuItems,
        contentDescription = stringResource(R.string.song_list_item_more_option_aac, documentViewitem.title.value)
    )
}
