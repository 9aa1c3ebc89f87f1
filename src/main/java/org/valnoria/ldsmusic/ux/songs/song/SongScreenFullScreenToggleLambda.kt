/*
 * Same forwarding to songUiState.onToggleFullScreen as onFullScreenToggle, under another name.
 */
package org.valnoria.ldsmusic.ux.songs.song

internal fun toggleFullScreen(songUiState: SongUiState) {
songUiState.onToggleFullScreen()
}
