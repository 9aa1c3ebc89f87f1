package org.valnoria.ldsmusic.model.db.app.downloadqueueitem

import androidx.room.Entity
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.model.db.types.DownloadItemType

/**
 * Keyed by the system download id, so each system download has at most one queued row.
 */
@Entity(tableName = "DownloadQueueItem", primaryKeys = ["androidDownloadId"])
data class DownloadQueueItem(
    val androidDownloadId: Long,
    val downloadItemType: DownloadItemType,
    val processingDownloadedItem: Boolean,
    val documentTitle: DocumentTitle,
    val locale: LegacyLocaleCode,
    val documentId: DocumentId,
    val sourceUri: SourceUri,
    val destinationUri: DestinationUri,
)
