/*
 * Draws an extended floating action button whose label adds songs to a playlist and whose click
 * runs the UI state's add-songs callback. The icon and the expanded flag come from two Compose
 * State holders that are read inside invoke. Compose therefore recomposes the button when the list
 * scrolls or loading starts or stops.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme

/**
 * Scroll position and loading arrive as State holders rather than plain values, so their reads
 * happen during composition and changes trigger recomposition.
 */
internal class SongListFab(
    private val uiState: SongListUiState,
    private val firstVisibleItemIndex: State<Int>,
    private val isLoadingSongs: State<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExtendedFloatingActionButton(
            text = { Text(stringResource(R.string.playlist_action_add_songs)) },
            icon = {
                if (isLoadingSongs.value) {
                    // While loading, a spinner replaces the check icon. Because the button also
                    // collapses then, it shows only this spinner.
                    CircularProgressIndicator(color = AppTheme.colorScheme.onSurface)
                } else {
                    // The icon reuses the button's label string as its content description.
                    Icon(Icons.Default.Check, contentDescription = stringResource(R.string.playlist_action_add_songs))
                }
            },
            onClick = uiState.onAddSongsToPlaylist,
            // Collapsed while scrolled away from the top or while songs are being added
            expanded = firstVisibleItemIndex.value == 0 && !isLoadingSongs.value,
            elevation = FloatingActionButtonDefaults.loweredElevation(),
        )
    }
}
