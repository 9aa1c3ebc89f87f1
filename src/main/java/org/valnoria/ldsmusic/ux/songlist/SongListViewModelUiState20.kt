/*
 * Launches onCancelDownloadFromSheet for the given media type in viewModelScope, so the work runs
 * without blocking and ends when the view model clears.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

fun SongListViewModel.uiState20(
    p1: DocumentMediaType,
): Unit {
    this.viewModelScope.launch {
                onCancelDownloadFromSheet(
                
            documentMediaType = p1
        )
            }
}
