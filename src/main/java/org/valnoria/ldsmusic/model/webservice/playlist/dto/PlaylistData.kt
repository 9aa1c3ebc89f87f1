/*
 * Holds a decoded list of playlist changes plus coded messages; either may be absent, becoming
 * null.
 */
package org.valnoria.ldsmusic.model.webservice.playlist.dto

import kotlinx.serialization.Serializable

@Serializable
public data class PlaylistData(
    val playlistChanges: List<PlaylistChangeDto>? = null,
    val ewsCodedMessages: EWSCodedMessagesDto? = null
)
