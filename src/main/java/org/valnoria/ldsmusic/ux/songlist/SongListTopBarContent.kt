/*
 * Renders the song list's top app bar with a search callback remembered against the state holders,
 * UI state, nav controller and context. The callback is recreated only when one of those changes.
 */
package org.valnoria.ldsmusic.ux.songlist

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import org.valnoria.ldsmusic.domain.DocumentId

private class SongListTopBarContent(
    private val uiState: SongListUiState,
    private val isAddingSongsToPlaylist: MutableState<Boolean>,
    private val selectedDocumentsIds: MutableState<List<DocumentId>>,
    private val navController: NavController,
    private val context: Context,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each call of the remembered callback runs getSearchUiStateLambda afresh, handing it the
        // mutable holders themselves rather than their current values.
        SongListTopAppBar(
            uiState = uiState,
            onSearchUiStateVisible = remember(isAddingSongsToPlaylist, selectedDocumentsIds, uiState, navController, context) { { navController.getSearchUiStateLambda(uiState, context, isAddingSongsToPlaylist, selectedDocumentsIds) } },
        )
    }
}
