/*
 * Room DAO for reading and changing PlaylistItem rows. Every @Query except the id-list delete
 * filters by playlistId. The raw SQL uses the stored column names isoCode and mediaType rather
 * than the Kotlin property names. Insert and update use ABORT, so a conflicting row makes the call
 * throw instead of replacing or skipping the row.
 */
package org.valnoria.ldsmusic.model.db.userdata.playlistitem

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

@Dao
interface PlaylistItemDao {
    /**
     * An item whose id already exists fails the insert.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.ABORT)
    suspend fun insert(item: PlaylistItem)

    /**
     * Matches the row by primary key id alone, so the item's other fields need not be current.
     */
    @Delete
    suspend fun delete(item: PlaylistItem)

    /**
     * Matches each item by id and rewrites all of its columns.
     */
    @Update(onConflict = OnConflictStrategy.Companion.ABORT)
    suspend fun updateAll(items: ArrayList<PlaylistItem>)

    /**
     * Positions 0, 1, 2 give 3. For a playlist with no items, MAX yields NULL, read as 1.
     */
    @Query("SELECT MAX(position) + 1 FROM PlaylistItem WHERE playlistId = :playlistId")
    suspend fun getNextPositionByPlayListId(playlistId: PlaylistId): Int

    @Query("SELECT * FROM PlaylistItem WHERE playlistId = :playlistId ORDER BY position")
    suspend fun findAllByPlaylistId(playlistId: PlaylistId): List<PlaylistItem>

    /**
     * Returns null when nothing matches. If duplicates exist, it returns the first row's position.
     */
    @Query("SELECT position FROM PlaylistItem WHERE playlistId = :playlistId AND documentId = :documentId AND isoCode = :isoCode")
    suspend fun findPositionByPlaylistIdAndDocumentId(
        playlistId: PlaylistId,
        documentId: DocumentId,
        isoCode: LegacyLocaleCode,
    ): Int?

    @Query("SELECT EXISTS(SELECT 1 FROM PlaylistItem WHERE playlistId = :playlistId AND documentId = :documentId AND isoCode = :isoCode AND mediaType = :type)")
    suspend fun checkIfItemExistsInPlaylist(
        playlistId: PlaylistId,
        documentId: DocumentId,
        isoCode: LegacyLocaleCode,
        type: DocumentMediaType,
    ): Boolean

    /**
     * Counts the items of the playlist id.
     */
    @Query("SELECT COUNT(*) FROM PlaylistItem WHERE playlistId = :id")
    suspend fun findCountById(id: PlaylistId): Int

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM PlaylistItem WHERE id IN (:ids)")
    suspend fun deletePlaylistItemsByIds(ids: List<String>)
}
