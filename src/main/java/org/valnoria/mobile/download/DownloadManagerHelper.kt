package org.valnoria.mobile.download

import android.app.DownloadManager
import android.database.Cursor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * Reads the state of the Android DownloadManager's downloads by their androidDownloadId. A download
 * the manager does not know gives status -1 and no metadata.
 */
public class DownloadManagerHelper(
    public val androidDownloadManager: DownloadManager,
) {

    public fun enqueue(request: DownloadManager.Request): Long = androidDownloadManager.enqueue(request)

    /**
     * Progress runs from 0 to 1000 (per mille of the total bytes); 0 while the size is unknown.
     */
    public fun getDownloadProgress(androidDownloadId: Long): DownloadProgress =
        query(androidDownloadId) { cursor ->
            val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            val soFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            DownloadProgress(
                cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)),
                if (total > 0) (soFar * 1000 / total).toInt() else 0,
                cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)),
                androidDownloadId,
            )
        } ?: DownloadProgress(-1, 0, 0, androidDownloadId)

    /**
     * Polls the download until it succeeds, fails or disappears, emitting each change of progress.
     */
    public fun getDownloadProgressFlow(androidDownloadId: Long): Flow<DownloadProgress> = flow {
        do {
            val downloadProgress = getDownloadProgress(androidDownloadId)
            emit(downloadProgress)
            val running = downloadProgress.statusId == DownloadManager.STATUS_PENDING ||
                downloadProgress.statusId == DownloadManager.STATUS_RUNNING ||
                downloadProgress.statusId == DownloadManager.STATUS_PAUSED
            if (running) delay(PROGRESS_POLL_MILLIS)
        } while (running)
    }.distinctUntilChanged()

    public fun getStatusId(androidDownloadId: Long): Int = getDownloadProgress(androidDownloadId).statusId

    /**
     * The local file: URI the download was written to; blank when there is none (yet).
     */
    public fun getDestinationUri(androidDownloadId: Long): String =
        getDownloadMetaData(androidDownloadId)?.localUri.orEmpty()

    public fun getUri(androidDownloadId: Long): String? = getDownloadMetaData(androidDownloadId)?.uri

    public fun getDownload(androidDownloadId: Long): DownloadMetaData? = getDownloadMetaData(androidDownloadId)

    public fun getDownloadMetaData(androidDownloadId: Long): DownloadMetaData? =
        query(androidDownloadId) { cursor ->
            DownloadMetaData(
                status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)),
                uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)).orEmpty(),
                reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)),
                localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)).orEmpty(),
            )
        }

    private fun <T> query(androidDownloadId: Long, read: (Cursor) -> T): T? =
        androidDownloadManager.query(DownloadManager.Query().setFilterById(androidDownloadId))?.use { cursor ->
            if (cursor.moveToFirst()) read(cursor) else null
        }

    private companion object {
        const val PROGRESS_POLL_MILLIS = 500L
    }
}

/**
 * One download as the DownloadManager reports it: status and reason codes, the source uri and the
 * local file: URI (blank until known).
 */
public data class DownloadMetaData(
    val status: Int,
    val uri: String,
    val reason: Int,
    val localUri: String,
)

/**
 * The name of a DownloadManager status code, for logs.
 */
public fun Int.translateStatus(): String = when (this) {
    DownloadManager.STATUS_PENDING -> "PENDING"
    DownloadManager.STATUS_RUNNING -> "RUNNING"
    DownloadManager.STATUS_PAUSED -> "PAUSED"
    DownloadManager.STATUS_SUCCESSFUL -> "SUCCESSFUL"
    DownloadManager.STATUS_FAILED -> "FAILED"
    else -> "UNKNOWN STATUS ($this)"
}

/**
 * The name of a DownloadManager reason code (why a download failed or is paused), for logs.
 */
public fun Int.translateReason(): String = when (this) {
    DownloadManager.ERROR_CANNOT_RESUME -> "ERROR_CANNOT_RESUME"
    DownloadManager.ERROR_DEVICE_NOT_FOUND -> "ERROR_DEVICE_NOT_FOUND"
    DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "ERROR_FILE_ALREADY_EXISTS"
    DownloadManager.ERROR_FILE_ERROR -> "ERROR_FILE_ERROR"
    DownloadManager.ERROR_HTTP_DATA_ERROR -> "ERROR_HTTP_DATA_ERROR"
    DownloadManager.ERROR_INSUFFICIENT_SPACE -> "ERROR_INSUFFICIENT_SPACE"
    DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "ERROR_TOO_MANY_REDIRECTS"
    DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "ERROR_UNHANDLED_HTTP_CODE"
    DownloadManager.PAUSED_QUEUED_FOR_WIFI -> "PAUSED_QUEUED_FOR_WIFI"
    DownloadManager.PAUSED_WAITING_FOR_NETWORK -> "PAUSED_WAITING_FOR_NETWORK"
    DownloadManager.PAUSED_WAITING_TO_RETRY -> "PAUSED_WAITING_TO_RETRY"
    else -> "REASON ($this)"
}
