package org.valnoria.ldsmusic.model.db.types

import kotlinx.serialization.Serializable

/**
 * Stored by name in the user data's Playlist.status and sent by name to the playlist service.
 */
@Serializable
enum class AnnotationStatusType {
    ACTIVE,
    TRASHED,
    DELETED,
}
