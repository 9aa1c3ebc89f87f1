/*
 * Launches removeDownloadFromSheet for the given media type in viewModelScope; the caller returns
 * at once and the coroutine is cancelled with the view model.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

fun SongListViewModel.uiState19(
    p1: DocumentMediaType,
): Unit {
    this.viewModelScope.launch {
                removeDownloadFromSheet(
                
            documentMediaType = p1
        )
            }
}
