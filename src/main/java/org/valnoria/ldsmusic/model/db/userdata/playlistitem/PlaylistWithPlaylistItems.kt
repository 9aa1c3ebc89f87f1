/*
 * Pairs one playlist row with every item row whose playlistId equals the playlist's id column, so
 * Room loads both together.
 */
package org.valnoria.ldsmusic.model.db.userdata.playlistitem

import androidx.room.Embedded
import androidx.room.Relation

import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist

data class PlaylistWithPlaylistItems(
    @Embedded
    val playlist: Playlist,
    @Relation(
        parentColumn = "id",
        entityColumn = "playlistId",
    )
    val playlistItems: List<PlaylistItem>,
)
