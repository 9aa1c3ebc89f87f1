package org.valnoria.ldsmusic.model.db.app.downloadqueueitem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.DownloadItemType

@Dao
interface DownloadQueueItemDao {

    /**
     * Uses the default ABORT conflict strategy, so inserting an existing documentId and
     * downloadItemType pair throws.
     */
    @Insert
    suspend fun insert(downloadQueueItem: DownloadQueueItem)

    /**
     * The join requires a document_in_library row with the same documentId and locale. Without
     * one, or without a queued row of that type, the result is null.
     */
    @Query(
        "SELECT download_queue_item.androidDownloadId "
                + "FROM download_queue_item "
                + "JOIN document_in_library ON download_queue_item.documentId = document_in_library.documentId "
            + "AND download_queue_item.locale = document_in_library.locale "
                + "AND download_queue_item.downloadItemType = :downloadItemType "
                + "WHERE document_in_library.documentId = :documentId "
                + "AND document_in_library.locale = :locale "
    )
    suspend fun findAndroidDownloadId(
        documentId: DocumentId,
        locale: LegacyLocaleCode,
        downloadItemType: DownloadItemType,
    ): Long?

    @Query(
        "SELECT download_queue_item.* "
                + "FROM download_queue_item "
                + "WHERE download_queue_item.androidDownloadId = :androidDownloadId"
    )
    /**
     * Returns null when no row carries this download id.
     */
    suspend fun findByAndroidDownloadId(androidDownloadId: Long): DownloadQueueItem?

    @Query(
        "DELETE"
                + " FROM download_queue_item"
                + " WHERE documentId = :documentId"
                + " AND downloadItemType = :downloadItemType"
    )
    suspend fun deleteDownloadQueueItem(
        documentId: DocumentId,
        downloadItemType: DownloadItemType,
    )

    @Query(
        "DELETE"
                + " FROM download_queue_item"
                + " WHERE androidDownloadId = :androidDownloadId"
    )
    suspend fun deleteByAndroidDownloadId(androidDownloadId: Long): Int

    /**
     * Unlike deleteDownloadQueueItem, this only deletes a row whose locale also matches.
     */
    @Query(
        "DELETE"
                + " FROM download_queue_item"
                + " WHERE documentId = :documentId"
                + " AND locale = :locale"
                + " AND downloadItemType = :documentMediaType"
    )
    suspend fun deleteItem(
        documentId: DocumentId,
        locale: LegacyLocaleCode,
        documentMediaType: DocumentMediaType,
    )

    /**
     * Only ever sets the flag to true. Use updateProcessingDownloadItem to clear it.
     */
    @Query("UPDATE download_queue_item SET processingDownloadedItem = 1 WHERE androidDownloadId = :androidDownloadId")
    suspend fun updateProcessingDownload(androidDownloadId: Long)

    @Query("UPDATE download_queue_item SET processingDownloadedItem = :processingDownloadedItem WHERE documentId = :documentId AND downloadItemType = :downloadItemType")
    suspend fun updateProcessingDownloadItem(
        documentId: DocumentId,
        downloadItemType: DownloadItemType,
        processingDownloadedItem: Boolean,
    )

    /**
     * The Flow emits a fresh list, sorted by title, whenever download_queue_item changes.
     */
    @Query("SELECT DISTINCT * FROM download_queue_item ORDER BY documentTitle")
    fun getAllDownloadQueue(): Flow<List<DownloadQueueItem>>
}
