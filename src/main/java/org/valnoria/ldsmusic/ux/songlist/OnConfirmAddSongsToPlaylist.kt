/*
 * Adds the selected documents to a playlist through addSongsToPlaylistUseCase, holding
 * isLoadingSongsFlow true meanwhile so a second call returns at once. Success closes the sheet; an
 * undownloaded result opens the download sheet.
 */
package org.valnoria.ldsmusic.ux.songlist

suspend fun SongListViewModel.onConfirmAddSongsToPlaylist(playlistId: String?) {
    if (isLoadingSongsFlow.value) return

    isLoadingSongsFlow.value = true
    val onSuccess = {
        closeSheet()
        isLoadingSongsFlow.value = false
    }
    val onShowSongSelection = {
        isLoadingSongsFlow.value = false
    }
    val onNotDownloaded = {
        showDownloadSheet()
        isLoadingSongsFlow.value = false
    }
    // The multiple-playlists outcome has no reaction here; the flag is cleared after the call
    // returns.
    val onMultiplePlaylists = {
    }
    addSongsToPlaylistUseCase(
        localeTag = localeFlow.value,
        documentIds = selectedDocumentsIdsFlow.value,
        playlistId = playlistId,
        mediaTypes = audioTypesFilterChipsUseCase.selectedMediaChipOptions,
        onSuccess = onSuccess,
        onShowSongSelection = onShowSongSelection,
        onNotDownloaded = onNotDownloaded,
        onMultiplePlaylists = onMultiplePlaylists,
    )
    isLoadingSongsFlow.value = false
}
