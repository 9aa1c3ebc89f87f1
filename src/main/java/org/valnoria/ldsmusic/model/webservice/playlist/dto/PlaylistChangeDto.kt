/*
 * Serializable record of one playlist change: the playlist's id, a change-type string, a
 * timestamp, the full playlist and optional coded messages.
 */
package org.valnoria.ldsmusic.model.webservice.playlist.dto

import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.util.serializers.OffsetDateTimeSerializer

/**
 * OffsetDateTime has no built-in kotlinx serializer, so timestamp names one explicitly.
 */
@Serializable
public data class PlaylistChangeDto(
    public val id: PlaylistId,
    public val changeType: String,
    @Serializable(OffsetDateTimeSerializer::class)
    public val timestamp: OffsetDateTime,
    public val playlist: PlaylistDto,
    public val ewsCodedMessages: EWSCodedMessagesDto? = null
)
