/*
 * Navigation destination naming the playlist to add songs to, plus a flag that defaults to false.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data class AddSongsToPlaylistRoute(
    val playlistId: PlaylistId,
    val backStackAddSongsValue: Boolean = false,
) : NavigationRoute
