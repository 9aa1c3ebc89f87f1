/*
 * Composable that forwards the dialog preference flag, item list, grid state and both callbacks
 * unchanged, in order, to PlaylistsScreenFloatingActionButton, adding no logic.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.ui.widget.fab.PlaylistsScreenFloatingActionButton

@Composable
internal fun PlaylistFab(showDialogPreference: Boolean, items: List<Any>, gridState: LazyGridState, isUserInteracting: () -> Unit, onFavoritesAdd: () -> Unit) {
PlaylistsScreenFloatingActionButton(showDialogPreference, items, gridState, isUserInteracting, onFavoritesAdd)
}
