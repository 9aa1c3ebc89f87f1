/*
 * Serializable navigation route carrying the playlist to edit; playlistId may be null.
 */
package org.valnoria.ldsmusic.ux.playlist.edit

import kotlinx.serialization.Serializable

import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data class EditPlaylistRoute(
    val playlistId: PlaylistId?,
) : NavigationRoute
