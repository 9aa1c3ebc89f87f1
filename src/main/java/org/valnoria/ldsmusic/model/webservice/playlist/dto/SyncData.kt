/*
 * Serializable sync payload of token, client time and playlist data; its status is optional and
 * defaults to null.
 */
package org.valnoria.ldsmusic.model.webservice.playlist.dto

import kotlinx.serialization.Serializable

@Serializable
data class SyncData(
    val token: String,
    val clientTime: String,
    val syncStatus: String? = null,
    val playlistData: PlaylistData
)
