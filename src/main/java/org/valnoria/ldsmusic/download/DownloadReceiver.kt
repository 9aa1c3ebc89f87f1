/*
 * Handles the system broadcast sent when a DownloadManager download finishes. It looks up the
 * status, URL, reason and local URI by download id. The lookup runs on the injected application
 * scope and default dispatcher, outside the receiver callback. Queue rows for that id are deleted
 * when no metadata is found or the download failed. Successful downloads go to SMDownloadManager.
 * Paused, pending and running statuses are only logged.
 */
package org.valnoria.ldsmusic.download

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import co.touchlab.kermit.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.inject.ApplicationScope
import org.valnoria.ldsmusic.inject.DefaultDispatcher
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.mobile.download.DownloadManagerHelper

@AndroidEntryPoint
class DownloadReceiver : Hilt_DownloadReceiver() {

    @Inject
    lateinit var downloadManager: SMDownloadManager

    @Inject
    lateinit var downloadManagerHelper: DownloadManagerHelper

    @Inject
    lateinit var appDataRepository: AppDataRepository

    @Inject
    @DefaultDispatcher
    lateinit var defaultDispatcher: CoroutineDispatcher

    @Inject
    @ApplicationScope
    lateinit var appScope: CoroutineScope

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base class injects the lateinit fields inside its onReceive, so this call must
        // come before any of them is used.
        super.onReceive(context, intent)
        when (intent.action) {
            DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                // The work runs in the application scope, so it can continue after onReceive
                // returns.
                appScope.launch(defaultDispatcher) {
                    // A broadcast without the id extra falls back to 0, and the lookup and delete
                    // then use id 0.
                    val androidDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)

                    // A null result means no download record was found for this id.
                    val (status, url, reason, localUri) = downloadManagerHelper.getDownloadMetaData(androidDownloadId)
                        ?: run {
                            Logger.i { "downloadMetaData for androidDownloadId [$androidDownloadId]" }
                            // The queue rows are removed so entries with no download behind them
                            // do not stay in the queue.
                            appDataRepository.downloadQueueItemDao().deleteByAndroidDownloadId(androidDownloadId)
                            return@launch
                        }

                    Logger.i { "Download Completed for [$url] -> [$localUri] reason [$reason]" }

                    when (status) {
                        DownloadManager.STATUS_FAILED -> {
                            // Failed downloads are dropped from the queue here and nothing retries
                            // them. Only the error is logged.
                            appDataRepository.downloadQueueItemDao().deleteByAndroidDownloadId(androidDownloadId)
                            Logger.e { "Download FAILED for [$url] -> [$localUri]" }
                        }
                        // Non-final statuses leave the queue rows untouched.
                        DownloadManager.STATUS_PAUSED -> {
                            Logger.w { "Download PAUSED for [$url] -> [$localUri]" }
                        }
                        DownloadManager.STATUS_PENDING -> {
                            Logger.w { "Download PENDING for [$url] -> [$localUri]" }
                        }
                        DownloadManager.STATUS_RUNNING -> {
                            Logger.w { "Download RUNNING for [$url] -> [$localUri]" }
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // Only successful downloads get further processing, and that is passed
                            // on using the same Android download id.
                            downloadManager.handleDownloadSuccess(androidDownloadId)
                        }
                    }
                }
            }
        }
    }
}
