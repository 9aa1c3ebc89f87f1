package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PlaylistShareKey
import org.valnoria.ldsmusic.ux.NavTypeMaps

/**
 * Navigation needs these NavType mappings to carry the nullable playlist id and share-key route
 * arguments.
 */
fun PlaylistSongsRoute.Companion.typeMap() = mapOf(
    typeOf<PlaylistId?>() to NavTypeMaps.playlistIdNullableNavType,
    typeOf<PlaylistShareKey?>() to NavTypeMaps.playlistShareKeyNullableNavType,
)
