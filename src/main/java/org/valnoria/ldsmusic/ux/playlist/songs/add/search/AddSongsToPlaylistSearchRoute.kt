/*
 * Declares a navigation route that carries a playlist id and one flag.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add.search

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.mobile.navigation.NavigationRoute

/**
 * Serializable, so its fields can be encoded as navigation arguments; the flag defaults to false
 * when omitted.
 */
@Serializable
data class AddSongsToPlaylistSearchRoute(
    val playlistId: PlaylistId,
    val backStackAddSongsValue: Boolean = false,
) : NavigationRoute
