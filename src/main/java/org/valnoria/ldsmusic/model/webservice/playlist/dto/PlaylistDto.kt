/*
 * Defines the playlist shape exchanged with a web service, serialized by kotlinx.serialization,
 * with both timestamps routed through OffsetDateTimeSerializer and several fields given defaults.
 */
package org.valnoria.ldsmusic.model.webservice.playlist.dto

import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.util.serializers.OffsetDateTimeSerializer

/**
 * A missing status or playlistItems becomes null, while a missing description becomes an empty
 * string but an explicit null stays null; createdByApp defaults to "SACRED_MUSIC".
 */
@Serializable
data class PlaylistDto(
    val id: PlaylistId,
    val status: AnnotationStatusType? = null,
    @Serializable(with = OffsetDateTimeSerializer::class) val timestamp: OffsetDateTime,
    @Serializable(with = OffsetDateTimeSerializer::class) val created: OffsetDateTime,
    val title: Title,
    val description: String? = "",
    val createdByApp: String = "SACRED_MUSIC",
    val sort: Int,
    val playlistItems: List<PlaylistItemDto>? = null,
)
