/*
 * Room entity for one row of the Playlist table. It holds a playlist's title and description, its
 * timestamps and status, its sync flags and display position, and an optional share key and share
 * status.
 */
package org.valnoria.ldsmusic.model.db.userdata.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime
import java.util.UUID
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PlaylistShareKey
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.types.ShareStatusType

@Entity(
    tableName = "Playlist",
)
/**
 * A new instance gets a random UUID string as its id, the current time for created and
 * lastModified, and status ACTIVE. It starts with dirty true and syncedToServer false. position
 * has no default and must be supplied by the caller, and it is the only mutable field.
 */
data class Playlist(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: PlaylistId = PlaylistId(UUID.randomUUID().toString()),
    @ColumnInfo(name = "title")
    val title: Title,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "created")
    val created: OffsetDateTime = OffsetDateTime.now(),
    @ColumnInfo(name = "lastModified")
    val lastModified: OffsetDateTime = OffsetDateTime.now(),
    @ColumnInfo(name = "status")
    val status: AnnotationStatusType = AnnotationStatusType.ACTIVE,
    @ColumnInfo(name = "dirty")
    val dirty: Boolean = true,
    @ColumnInfo(name = "syncedToServer")
    val syncedToServer: Boolean = false,
    @ColumnInfo(name = "position")
    var position: Int,

    @ColumnInfo(name = "sharedKey")
    val sharedKey: PlaylistShareKey? = null,
    @ColumnInfo(name = "sharedStatus")
    val sharedStatus: ShareStatusType? = null,
)
