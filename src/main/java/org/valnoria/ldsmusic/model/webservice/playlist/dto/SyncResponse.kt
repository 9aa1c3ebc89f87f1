/*
 * Serializable sync reply carrying playlist data and a next token that may be null.
 */
package org.valnoria.ldsmusic.model.webservice.playlist.dto

import kotlinx.serialization.Serializable

@Serializable
data class SyncResponse(
    val nextToken: String?,
    val playlistData: PlaylistData
)
