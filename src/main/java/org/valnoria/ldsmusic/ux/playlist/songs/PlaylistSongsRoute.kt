/*
 * Defines the serializable navigation destination for a playlist's song list, plus the type map
 * navigation needs to encode its nullable custom argument types.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PlaylistShareKey
import org.valnoria.mobile.navigation.NavigationRoute
import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.ux.NavTypeMaps

/**
 * Every argument has a default, so the route can be built empty; the share key is serialized under
 * the name "key".
 */
@Serializable
data class PlaylistSongsRoute(val playlistId: PlaylistId? = null, val addSongs: Boolean = false, @SerialName("key") val sharedPlaylistKey: PlaylistShareKey? = null) : NavigationRoute

/**
 * Register this map where the route is declared so both nullable custom types can be encoded.
 */
fun PlaylistSongsRoute.Companion.typeMap() = mapOf(
    typeOf<PlaylistId?>() to NavTypeMaps.playlistIdNullableNavType,
    typeOf<PlaylistShareKey?>() to NavTypeMaps.playlistShareKeyNullableNavType,
)
