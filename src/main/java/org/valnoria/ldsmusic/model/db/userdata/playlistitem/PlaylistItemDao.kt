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
     * An item whose id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insert(item: PlaylistItem)

    @Delete
    suspend fun delete(item: PlaylistItem)

    /**
     * Rows are matched by id; items with no stored row change nothing.
     */
    @Update(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun updateAll(items: ArrayList<PlaylistItem>)

    /**
     * Positions 0, 1, 2 give 3. For a playlist with no items, MAX yields NULL.
     */
    @Query("SELECT MAX(position + 1) FROM playlist_item WHERE playlistId = :playlistId")
    suspend fun getNextPositionByPlayListId(playlistId: PlaylistId): Int

    @Query("SELECT * FROM playlist_item WHERE playlistId = :playlistId ORDER BY position")
    suspend fun findAllByPlaylistId(playlistId: PlaylistId): List<PlaylistItem>

    /**
     * Gives null when nothing matches, or the first row when several items share the document and
     * locale.
     */
    @Query("SELECT position FROM playlist_item WHERE playlistId = :playlistId AND documentId = :documentId AND locale = :locale")
    suspend fun findPositionByPlaylistIdAndDocumentId(
        playlistId: PlaylistId,
        documentId: DocumentId,
        locale: LegacyLocaleCode,
    ): Int?

    @Query("SELECT 1 FROM playlist_item WHERE playlistId = :playlistId AND documentId = :documentId AND locale = :locale AND documentMediaType = :documentMediaType LIMIT 1")
    suspend fun checkIfItemExistsInPlaylist(
        playlistId: PlaylistId,
        documentId: DocumentId,
        locale: LegacyLocaleCode,
        documentMediaType: DocumentMediaType,
    ): Boolean

    /**
     * Counts rows in the playlist table, not playlist_item.
     */
    @Query("SELECT COUNT(*) FROM playlist WHERE id = :id")
    suspend fun findCountById(id: PlaylistId): Int

    @Query("DELETE FROM playlist_item where id IN (:ids)")
    suspend fun deletePlaylistItemsByIds(ids: List<String>)
}
