/*
 * Reads and changes queued downloads in the DownloadQueueItem table, whose key is
 * androidDownloadId. Rows are found or removed either by that id or by document and type,
 * sometimes with locale as well. The by-document deletes and updates without a locale reach every
 * locale of that document at once. The processingDownloadedItem flag can be set for one id, or set
 * to any value for a whole document and type, and the Flow query lets observers see each change.
 */
package org.valnoria.ldsmusic.model.db.app.downloadqueueitem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.DownloadItemType

@Dao
interface DownloadQueueItemDao {

    /**
     * Uses IGNORE, so inserting an androidDownloadId that is already queued changes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(downloadQueueItem: DownloadQueueItem)

    /**
     * Without a queued row of that document, locale and type, the result is null.
     */
    @Query("SELECT androidDownloadId FROM DownloadQueueItem WHERE documentId = :documentId AND locale = :locale AND downloadItemType = :downloadItemType")
    suspend fun findAndroidDownloadId(
        documentId: DocumentId,
        locale: LegacyLocaleCode,
        downloadItemType: DownloadItemType,
    ): Long?

    @Query(
        "SELECT * FROM DownloadQueueItem WHERE androidDownloadId = :androidDownloadId"
    )
    /**
     * Returns null when no row has this id; since the id is the key, at most one row can match.
     */
    suspend fun findByAndroidDownloadId(androidDownloadId: Long): DownloadQueueItem?

    @Query(
        "DELETE"
                + " FROM DownloadQueueItem"
                + " WHERE documentId = :documentId"
                + " AND downloadItemType = :downloadItemType"
    )
    /**
     * There is no locale filter, so the queued rows of this document and type are removed in every
     * locale.
     */
    suspend fun deleteDownloadQueueItem(
        documentId: DocumentId,
        downloadItemType: DownloadItemType,
    )

    @Query(
        "DELETE"
                + " FROM DownloadQueueItem"
                + " WHERE androidDownloadId = :androidDownloadId"
    )
    /**
     * Returns the count of removed rows, which is 0 or 1 because androidDownloadId is the key.
     */
    suspend fun deleteByAndroidDownloadId(androidDownloadId: Long): Int

    @Query(
        "DELETE"
                + " FROM DownloadQueueItem"
                + " WHERE documentId = :documentId"
                + " AND locale = :locale"
                + " AND downloadItemType = :type"
    )
    suspend fun deleteItem(
        documentId: DocumentId,
        locale: LegacyLocaleCode,
        type: DocumentMediaType,
    )

    /**
     * This only ever sets the flag to true for a single id; updateProcessingDownloadItem is the
     * query that can set it to false.
     */
    @Query("UPDATE DownloadQueueItem SET processingDownloadedItem = 1 WHERE androidDownloadId = :androidDownloadId")
    suspend fun updateProcessingDownload(androidDownloadId: Long)

    @Query("UPDATE DownloadQueueItem SET processingDownloadedItem = :processingDownloadedItem WHERE documentId = :documentId AND downloadItemType = :downloadItemType")
    suspend fun updateProcessingDownloadItem(
        documentId: DocumentId,
        downloadItemType: DownloadItemType,
        processingDownloadedItem: Boolean,
    )

    /**
     * The Flow emits a fresh list whenever DownloadQueueItem changes.
     */
    @Query("SELECT * FROM DownloadQueueItem")
    fun getAllDownloadQueue(): Flow<List<DownloadQueueItem>>
}
