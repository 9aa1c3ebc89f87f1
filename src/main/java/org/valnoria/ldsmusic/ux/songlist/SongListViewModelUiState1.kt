/*
 * Starts onAddToPlaylist for a document in viewModelScope, so the caller returns at once and the
 * work stops when the view model clears.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

fun SongListViewModel.uiState1(
    p1: DocumentView,
): Unit {
    this.viewModelScope.launch {
                onAddToPlaylist(
                
            documentView = p1
        )
            }
}
