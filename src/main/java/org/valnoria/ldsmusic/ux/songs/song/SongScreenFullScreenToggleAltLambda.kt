/*
 * Forwards a full-screen toggle to songUiState.onToggleFullScreen and does nothing else.
 */
package org.valnoria.ldsmusic.ux.songs.song

internal fun onFullScreenToggle(songUiState: SongUiState) {
songUiState.onToggleFullScreen()
}
