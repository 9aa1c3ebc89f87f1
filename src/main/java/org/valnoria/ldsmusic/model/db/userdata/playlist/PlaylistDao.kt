/*
 * Room data access for the Playlist table. Two Flow queries stream playlists with their items and
 * emit again when the data changes. Suspend queries insert and delete rows and update single
 * fields by id. Others count rows or check statuses, returning booleans computed in SQL from
 * COUNT(*).
 */
package org.valnoria.ldsmusic.model.db.userdata.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.types.ShareStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

@Dao
interface PlaylistDao {

    @Transaction
    @Query("SELECT * FROM playlist WHERE id = :id")
    fun getPlaylistWithPlaylistItemsFlow(id: PlaylistId): Flow<PlaylistWithPlaylistItems?>

    /**
     * Matches titles containing the query anywhere, so "hymn" finds "Favorite Hymns" because
     * SQLite LIKE ignores ASCII case. An empty query matches every row. Results are sorted by
     * position ascending.
     */
    @Transaction
    @Query("SELECT * FROM playlist WHERE (playlist.title LIKE '%' || :query || '%' OR :query = '') ORDER  BY position ASC")
    fun getPlaylistsWithPlaylistItemsFlow(query: String): Flow<List<PlaylistWithPlaylistItems>>

    /**
     * With REPLACE, inserting a playlist whose id already exists removes the old row and writes
     * the new one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playlist: Playlist)

    @Query("DELETE FROM playlist WHERE id = :id")
    suspend fun delete(id: PlaylistId)

    @Query("UPDATE playlist SET title = :title, description = :description WHERE id = :id")
    suspend fun updateDetailsById(id: PlaylistId, title: Title, description: String)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM playlist WHERE id = :id")
    suspend fun findById(id: PlaylistId): Playlist?

    @Update
    suspend fun updateAll(playlists: ArrayList<Playlist>)

    @Query("UPDATE playlist SET status = :status WHERE id = :id")
    suspend fun updateStatusById(id: PlaylistId, status: AnnotationStatusType)

    /**
     * Moves every playlist one place down, making room at position 0.
     */
    @Query("UPDATE playlist SET position = position + 1")
    suspend fun updateAllPositions()

    /**
     * Pairs with updateAllPositions: after every position is shifted up by one, position 0 is free
     * to be assigned here.
     */
    @Query("UPDATE playlist SET position = :position WHERE id = :id")
    suspend fun updatePositionById(id: PlaylistId, position: Int)

    /**
     * Writes all four sync fields in one statement. lastModified is whatever the caller passes and
     * is not set to the current time here.
     */
    @Query("UPDATE playlist SET status = :status, dirty = :dirty, syncedToServer = :syncedToServer, lastModified = :lastModified WHERE id = :id")
    suspend fun updateSyncStatusById(
        id: PlaylistId,
        status: AnnotationStatusType,
        dirty: Boolean,
        syncedToServer: Boolean,
        lastModified: OffsetDateTime,
    )

    @Query("UPDATE playlist SET sharedStatus = :sharedStatus WHERE id = :id")
    suspend fun updateSharedStatus(id: PlaylistId, sharedStatus: ShareStatusType?)

    /**
     * Deletes every playlist without a share status, keeping only rows whose sharedStatus is set.
     */
    @Query("DELETE FROM playlist WHERE sharedStatus IS NULL")
    suspend fun clearNonSharedPlaylists()

    /**
     * True when at least one row is dirty and unsynced, has the given share status, and has a
     * status other than ACTIVE or DELETED. The IS NOT checks also count rows whose status is null.
     */
    @Query("SELECT COUNT(*) > 0 FROM playlist WHERE (status IS NOT 'ACTIVE' AND status IS NOT 'DELETED') AND dirty = 1 AND syncedToServer = 0 AND sharedStatus = :sharedStatus")
    suspend fun hasUnsyncedPlaylists(sharedStatus: ShareStatusType = ShareStatusType.SHARED_WITH_OTHERS): Boolean

    /**
     * True when no playlist has another status than the given one, ACTIVE by default.
     */
    @Query("SELECT COUNT(*) = 0 FROM playlist WHERE status NOT IN (:annotationStatusType)")
    suspend fun verifyOnlyTrashedPlaylists(annotationStatusType: AnnotationStatusType = AnnotationStatusType.ACTIVE): Boolean

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT title FROM playlist WHERE id = :id")
    suspend fun findTitleById(id: PlaylistId): Title?

    @Query("SELECT COUNT(*) FROM playlist")
    suspend fun getPlaylistCount(): Int
}
