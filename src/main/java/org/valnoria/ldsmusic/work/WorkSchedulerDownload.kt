package org.valnoria.ldsmusic.work

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import org.valnoria.ldsmusic.download.DownloadPublicationWorker
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

/**
 * Downloads the queued items of one media type; [name] keeps one download work per song or
 * publication, and cancelDownload takes the same name.
 */
fun WorkScheduler.scheduleDownload(documentMediaType: DocumentMediaType, name: String) {
    val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
    val downloadRequest = OneTimeWorkRequestBuilder<DownloadPublicationWorker>()
        .setConstraints(constraints)
        .setInputData(workDataOf(DownloadPublicationWorker.KEY_DOCUMENT_MEDIA_TYPE to documentMediaType.name))
        .build()
    workManager.enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, downloadRequest)
}
