package org.valnoria.ldsmusic.model.db.types

import kotlinx.serialization.Serializable

/**
 * Stored by name in the user data's Playlist.sharedStatus and sent by name to the playlist
 * service.
 */
@Serializable
enum class ShareStatusType {
    SHARED_WITH_OTHERS,
    SHARED_WITH_ME,
}
