package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PlaylistShareKey
import org.valnoria.mobile.navigation.NavigationRoute

/**
 * The share key is serialized under the name "key", so renaming the property leaves route
 * arguments unchanged.
 */
@Serializable
data class PlaylistSongsRoute(val playlistId: PlaylistId? = null, val addSongs: Boolean = false, @SerialName("key") val sharedPlaylistKey: PlaylistShareKey? = null) : NavigationRoute
