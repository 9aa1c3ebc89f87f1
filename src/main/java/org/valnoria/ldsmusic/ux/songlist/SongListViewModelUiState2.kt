/*
 * Launches onPlayItem for the given document in viewModelScope, so UI callers can start it without
 * blocking or suspending.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

fun SongListViewModel.uiState2(
    p1: DocumentView,
): Unit {
    this.viewModelScope.launch {
                onPlayItem(
                
            documentView = p1
        )
            }
}
