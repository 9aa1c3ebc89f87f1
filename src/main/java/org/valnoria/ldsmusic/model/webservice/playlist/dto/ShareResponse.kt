/*
 * Serializable share result holding a playlist count and a playlist list that may be absent,
 * defaulting to null.
 */
package org.valnoria.ldsmusic.model.webservice.playlist.dto

import kotlinx.serialization.Serializable

@Serializable
data class ShareResponse(
    val playlistsCount: Int,
    val playlists: List<PlaylistDto>? = null
)
