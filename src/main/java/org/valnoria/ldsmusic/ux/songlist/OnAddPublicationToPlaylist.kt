/*
 * Adds every listed song to the chosen playlist in the selected audio media types, from a
 * coroutine in viewModelScope. isLoadingSongsFlow is set before addSongsToPlaylistUseCase runs and
 * cleared in each outcome callback and again after the call.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.ui.ListElement

fun SongListViewModel.onAddPublicationToPlaylist(playlistId: String?) {
    viewModelScope.launch {
        // A null playlistId or a load already running ends the coroutine before the flag is set,
        // so a repeated tap does nothing.
        if (playlistId == null || isLoadingSongsFlow.value) return@launch

        isLoadingSongsFlow.value = true
        val onSuccess = {
            isLoadingSongsFlow.value = false
        }
        val onShowSongSelection = {
            isLoadingSongsFlow.value = false
        }
        val onNotDownloaded = {
            isLoadingSongsFlow.value = false
        }
        val onMultiplePlaylists = {
            isLoadingSongsFlow.value = false
        }
        // Only ListElement.Item entries are passed, so other list elements are skipped; each
        // item's obj must be a DocumentView or the cast throws.
        addSongsToPlaylistUseCase(
            localeTag = localeFlow.value,
            documentIds = documentListFlow.value.filterIsInstance<ListElement.Item<*>>().map { (it.obj as DocumentView).id },
            playlistId = playlistId,
            mediaTypes = audioTypesFilterChipsUseCase.selectedMediaChipOptions,
            onSuccess = onSuccess,
            onShowSongSelection = onShowSongSelection,
            onNotDownloaded = onNotDownloaded,
            onMultiplePlaylists = onMultiplePlaylists,
        )
        isLoadingSongsFlow.value = false
    }
}
