/*
 * Room data access for DownloadedAudio rows: key lookups, lists ordered by position returned once
 * or as flows that re-emit when the table changes, and inserts, updates and deletes.
 * getNextPosition gives a position one past the current maximum for appending.
 */
package org.valnoria.ldsmusic.model.db.app.downloadedaudio

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

@Dao
interface DownloadedAudioDao {

    /**
     * This lookup matches only locale and document. If several media types are stored for the same
     * document, Room returns just one of those rows.
     */
    @Query("SELECT * FROM DownloadedAudio WHERE locale = :locale AND documentId = :documentId")
    suspend fun findDownloadedAudio(locale: LegacyLocaleCode, documentId: DocumentId): DownloadedAudio?

    @Query("SELECT * FROM DownloadedAudio WHERE locale = :locale AND documentId = :documentId AND itemMediaType = :documentMediaType")
    suspend fun findDownloadedAudio(locale: LegacyLocaleCode, documentId: DocumentId, documentMediaType: DocumentMediaType): DownloadedAudio?

    @Query("SELECT * FROM DownloadedAudio ORDER BY position")
    fun findAllFlow(): Flow<List<DownloadedAudio>>

    /**
     * The titles matching the LIKE pattern query, by position.
     */
    @Query("SELECT * FROM DownloadedAudio WHERE documentTitle LIKE :query ORDER BY position")
    fun findAllDownloadedAudioFlowByQuery(query: String): Flow<List<DownloadedAudio>>

    @Query("SELECT * FROM DownloadedAudio ORDER BY position")
    suspend fun findAllDownloadedAudio(): List<DownloadedAudio>

    /**
     * Yields one more than the largest position, or 0 when the table is empty. For example, with
     * positions 0 and 3 present it returns 4.
     */
    @Query("SELECT COALESCE(MAX(position), -1) + 1 FROM DownloadedAudio")
    suspend fun getNextPosition(): Int

    @Insert
    suspend fun insert(savedDocument: DownloadedAudio)

    @Update
    suspend fun updateAll(savedDocuments: ArrayList<DownloadedAudio>)

    @Delete
    suspend fun delete(savedDocument: DownloadedAudio)

    /**
     * Rows are matched by primary key, and keys with no stored row are skipped.
     */
    @Delete
    suspend fun delete(allDownloadedAudio: ArrayList<DownloadedAudio>)
}
