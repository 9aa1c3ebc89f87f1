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

@Dao
interface PlaylistDao {

    @Transaction
    @Query("SELECT * FROM playlist WHERE id = :id")
    fun getPlaylistWithPlaylistItemsFlow(id: PlaylistId): Flow<PlaylistWithPlaylistItems?>

    @Transaction
    @Query("SELECT * FROM playlist WHERE status = :status ORDER BY position ASC")
    fun getPlaylistsWithPlaylistItemsFlow(status: String): Flow<List<PlaylistWithPlaylistItems>>

    /**
     * REPLACE deletes the old row and inserts a new one, so a replaced playlist gets a new ROWID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playlist: Playlist)

    @Query("DELETE FROM playlist WHERE id = :id")
    suspend fun delete(id: PlaylistId)

    @Query("UPDATE playlist SET title = :title, description = :description, dirty = 1 WHERE id = :id")
    suspend fun updateDetailsById(id: PlaylistId, title: Title, description: String)

    @Query("SELECT * FROM playlist WHERE id = :id")
    suspend fun findById(id: PlaylistId): Playlist?

    @Update
    suspend fun updateAll(playlists: List<Playlist>)

    @Query("UPDATE playlist SET status = :status, dirty = 1 WHERE id = :id")
    suspend fun updateStatusById(id: PlaylistId, status: AnnotationStatusType)

    /**
     * Numbers from the hidden ROWID, not the current order, and marks every row dirty, trashed
     * ones too. Gaps stay, so rowids 1, 2, 5 give positions 0, 1, 4.
     */
    @Query("UPDATE playlist SET position = ROWID - 1, dirty = 1")
    suspend fun updateAllPositions()

    @Query("UPDATE playlist SET position = :position, dirty = 1 WHERE id = :id")
    suspend fun updatePositionById(id: PlaylistId, position: Int)

    /**
     * Unlike the other updates, dirty is set by the caller rather than forced to 1.
     */
    @Query("UPDATE playlist SET status = :status, dirty = :dirty, synced_to_server = :syncedToServer, last_modified = :lastModified  WHERE id = :id")
    suspend fun updateSyncStatusById(
        id: PlaylistId,
        status: AnnotationStatusType,
        dirty: Boolean,
        syncedToServer: Boolean,
        lastModified: OffsetDateTime,
    )

    @Query("UPDATE playlist SET shared_status = :status WHERE id = :id")
    suspend fun updateSharedStatus(id: PlaylistId, status: ShareStatusType?)

    /**
     * Keeps every row whose shared_status is set, whatever its value.
     */
    @Query("DELETE FROM playlist WHERE shared_status IS NULL")
    suspend fun clearNonSharedPlaylists()

    @Query("SELECT EXISTS(SELECT id FROM playlist WHERE shared_status = :status)")
    suspend fun hasUnsyncedPlaylists(status: ShareStatusType = ShareStatusType.SHARED_WITH_OTHERS): Boolean

    /**
     * True when at least one playlist has the given status, ACTIVE by default.
     */
    @Query("SELECT EXISTS(SELECT id FROM playlist WHERE status = :status)")
    suspend fun verifyOnlyTrashedPlaylists(status: AnnotationStatusType = AnnotationStatusType.ACTIVE): Boolean

    @Query("SELECT title FROM playlist WHERE id = :id")
    suspend fun findTitleById(id: PlaylistId): Title?

    @Query("SELECT COUNT(*) FROM playlist")
    suspend fun getPlaylistCount(): Int
}
