/*
 * Forwards to onAddSongsToPlaylistSelected synchronously, without launching a coroutine.
 */
package org.valnoria.ldsmusic.ux.songlist

fun SongListViewModel.uiState11(): Unit {
    onAddSongsToPlaylistSelected(
)
}
