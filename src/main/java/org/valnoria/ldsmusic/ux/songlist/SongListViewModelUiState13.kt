/*
 * Calls onSetCurrentlyPlayingSessionId directly and synchronously, passing no arguments.
 */
package org.valnoria.ldsmusic.ux.songlist

fun SongListViewModel.uiState13(): Unit {
    onSetCurrentlyPlayingSessionId(
)
}
