/*
 * Plays the current playlist items with the active audio filter, optionally shuffled, and reports
 * progress.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

suspend fun PlaylistSongsViewModel.onPlayAllSongs(shuffle: Boolean) {
    playPlaylistUseCase(playListItemsFlow.value, audioTypesFilterOptionsFlow.value, shuffle) { isPreparingSongsToPlayFlow.value = it }
}
