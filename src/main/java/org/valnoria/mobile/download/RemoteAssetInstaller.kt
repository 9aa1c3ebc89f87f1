/*
 * Downloads one remote asset through the Android DownloadManager and then hands the downloaded
 * file to a caller-supplied processing step. A call to install enqueues the request, polls the
 * download in monitorDownloadProgress, and then runs monitorPostProcessing, which resolves the
 * local file and invokes the processing block. An atomic flag admits only one install at a time,
 * and a second flag is checked between steps so a cancel can end the work early. Each poll
 * replaces the value in a state flow with a fresh InstallProgress snapshot, and that value
 * switches to an indeterminate post-processing state once the file is being processed.
 */
package org.valnoria.mobile.download

import android.app.Application
import android.app.DownloadManager
import android.app.DownloadManager.ERROR_CANNOT_RESUME
import android.app.DownloadManager.ERROR_DEVICE_NOT_FOUND
import android.app.DownloadManager.ERROR_FILE_ALREADY_EXISTS
import android.app.DownloadManager.ERROR_FILE_ERROR
import android.app.DownloadManager.ERROR_HTTP_DATA_ERROR
import android.app.DownloadManager.ERROR_INSUFFICIENT_SPACE
import android.app.DownloadManager.ERROR_TOO_MANY_REDIRECTS
import android.app.DownloadManager.ERROR_UNHANDLED_HTTP_CODE
import android.app.DownloadManager.STATUS_FAILED
import android.app.DownloadManager.STATUS_PAUSED
import android.app.DownloadManager.STATUS_PENDING
import android.app.DownloadManager.STATUS_RUNNING
import android.app.DownloadManager.STATUS_SUCCESSFUL
import androidx.core.net.toUri
import co.touchlab.kermit.Logger
import java.io.File
import java.net.URI
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.R

public class RemoteAssetInstaller(
    private val application: Application,
    private val downloadManagerHelper: DownloadManagerHelper
) {

    /**
     * Checked between steps and on every poll; once set, the install returns CANCELED at the next
     * check.
     */
    private val isCanceled = AtomicBoolean(false)
    /**
     * Set for the whole span of an install call and cleared in its finally block.
     */
    private val activeInstall = AtomicBoolean(false)

    /**
     * Holds only the latest snapshot; every update builds a whole new InstallProgress rather than
     * changing fields.
     */
    private val _installProgressFlow = MutableStateFlow(InstallProgress())

    public data class InstallResult(
        val resultType: InstallResultType,
        val message: String = "",
        val retryAble: Boolean = false
    )

    /**
     * Progress is measured against maxProgress, which defaults to 1000; an indeterminate snapshot
     * uses a max of 0 instead.
     */
    public data class InstallProgress(
        val progress: Int = 0,
        val maxProgress: Int = 1000,
        val userMessage: String = "",
        val logMessage: String = "",
        val indeterminate: Boolean = false,
        val phaseType: InstallProgressPhaseType = InstallProgressPhaseType.DOWNLOAD
    )

    public enum class InstallResultType { SUCCESS, FAIL, CANCELED }

    public enum class InstallProgressPhaseType { DOWNLOAD, POST_PROCESSING }

    public suspend fun install(
        assetSourceUri: String,
        assetDestinationFilename: String,
        notificationTitle: String,
        notificationMessage: String,
        cancelProcessorBlock: () -> Unit = {},
        postDownloadProcessorBlock: suspend (file: File) -> Boolean
    ): InstallResult {
        // compareAndSet lets only one caller through, so an overlapping call gets FAIL at once and
        // does not touch the running install's state.
        if (!activeInstall.compareAndSet(false, true)) return InstallResult(InstallResultType.FAIL)

        try {
            isCanceled.set(false)
            if (isCanceled.get()) return InstallResult(InstallResultType.CANCELED)

            val request = DownloadManager.Request(assetSourceUri.toUri()).apply {
                setTitle(notificationTitle)
                setDescription(notificationMessage)
                // The destination string is parsed as a URI, so it has to be a file URI string,
                // not a bare path.
                setDestinationUri(assetDestinationFilename.toUri())
            }

            if (isCanceled.get()) return InstallResult(InstallResultType.CANCELED)
            // The returned id is the only handle used for every later progress, metadata,
            // destination and remove call.
            val androidDownloadId = enqueueDownload(request)
            val downloadResult =
                monitorDownloadProgress(androidDownloadId, notificationMessage, cancelProcessorBlock)
            if (downloadResult.resultType == InstallResultType.FAIL) return downloadResult

            // Post-processing gets notificationMessage as its item name, so the user text shown
            // there matches the download phase.
            return monitorPostProcessing(
                notificationMessage,
                androidDownloadId,
                cancelProcessorBlock,
                postDownloadProcessorBlock
            )

        } finally {
            // Runs on every return and on exceptions from the processing block, so the next
            // install is never left locked out.
            activeInstall.set(false)
        }
    }

    private suspend fun monitorDownloadProgress(androidDownloadId: Long, installItemName: String, cancelProcessorBlock: () -> Unit): InstallResult {
        var downloadProgress = downloadManagerHelper.getDownloadProgress(androidDownloadId)
        val message = application.getString(R.string.downloading_x, installItemName)
        // Progress comes from the helper, but the max is fixed at 1000, which matches
        // InstallProgress's default scale.
        _installProgressFlow.value = downloadProgress(
            downloadProgress = downloadProgress,
            maxProgress = 1000,
            message = message
        )

        // Poll the download until it finishes, fails, disappears or is canceled
        do {
            // Pending, running and paused keep polling; success or failure leaves the loop, as
            // does a status of -1, which is logged as a missing download; any other status also
            // keeps polling.
            when (downloadProgress.statusId) {
                STATUS_PENDING -> downloadProgress
                STATUS_RUNNING -> downloadProgress
                STATUS_PAUSED -> downloadProgress
                STATUS_SUCCESSFUL -> break
                STATUS_FAILED -> {
                    val reason = when (downloadProgress.reasonId) {
                        ERROR_FILE_ERROR -> "File Error "
                        ERROR_UNHANDLED_HTTP_CODE -> "Unhandled Http Code "
                        ERROR_HTTP_DATA_ERROR -> "Http Data Error "
                        ERROR_TOO_MANY_REDIRECTS -> "Too Many Redirects "
                        ERROR_INSUFFICIENT_SPACE -> "Insufficient Space "
                        ERROR_DEVICE_NOT_FOUND -> "Device not found "
                        ERROR_CANNOT_RESUME -> "Cannot Resume "
                        ERROR_FILE_ALREADY_EXISTS -> "File already exists "
                        else -> "Other "
                    }.let { it + " (${downloadProgress.reasonId})" }

                    Logger.e { "Download Failed for androidDownloadId [${downloadProgress.androidDownloadId}] Reason [$reason]" }
                    break
                }
                -1 -> {
                    Logger.e { "Download does NOT exist..." }
                    break
                }
            }
            // A cancel also removes the download from DownloadManager by id before CANCELED is
            // returned.
            if (isCanceled.get()) {
                downloadManagerHelper.androidDownloadManager.remove(androidDownloadId)
                return InstallResult(InstallResultType.CANCELED)
            }

            // The 100 ms pause gives about ten status reads per second while the download runs.
            delay(100L)
            downloadProgress = downloadManagerHelper.getDownloadProgress(androidDownloadId)
            val message = application.getString(R.string.downloading_x, installItemName)
            _installProgressFlow.value = downloadProgress(
                downloadProgress = downloadProgress,
                maxProgress = 1000,
                message = message
            )
        } while (true)

        // Status is read again after the loop, so the result is based on fresh metadata; if there
        // is none, FAIL is returned with no message.
        val downloadMetaData = downloadManagerHelper.getDownloadMetaData(androidDownloadId)
            ?: return InstallResult(InstallResultType.FAIL)
        // Destructuring follows the component order of the metadata type, so reordering its fields
        // would change these values without any error.
        val (status, uri, reason, localUri) = downloadMetaData

        if (isCanceled.get()) {
            val downloadDestination = File(URI.create(localUri))
            return InstallResult(InstallResultType.CANCELED)
        }
        Logger.i {
            "Download Completed for [$uri] -> [$localUri] status [$status]  reason [$reason]"
        }

        when {
            // Only a successful status yields SUCCESS; every other status ends in FAIL with the
            // localized download-failed message.
            status == STATUS_SUCCESSFUL -> return InstallResult(InstallResultType.SUCCESS)
            reason == ERROR_INSUFFICIENT_SPACE -> {
                val message = application.getString(R.string.download_file_failed, installItemName)
                return InstallResult(InstallResultType.FAIL, message)
            }
            else -> {
                val message = application.getString(R.string.download_file_failed, installItemName)
                return InstallResult(InstallResultType.FAIL, message)
            }
        }
    }

    private suspend fun monitorPostProcessing(
        installItemName: String,
        androidDownloadId: Long,
        cancelProcessorBlock: () -> Unit,
        postDownloadProcessorBlock: suspend (file: File) -> Boolean
    ): InstallResult {
        val message = application.getString(R.string.downloading_x, installItemName)
        // A max of 0 together with indeterminate marks the post-processing phase, where no
        // measured progress is available.
        _installProgressFlow.value = InstallProgress(
            progress = 0,
            maxProgress = 0,
            indeterminate = true,
            userMessage = message,
            phaseType = InstallProgressPhaseType.POST_PROCESSING
        )

        val destinationUriString = downloadManagerHelper.getDestinationUri(androidDownloadId)
        // File(URI) needs an absolute file URI, so a blank destination ends in FAIL before the
        // File is built.
        if (destinationUriString.isBlank()) {
            return InstallResult(InstallResultType.FAIL)
        }
        val file = File(URI.create(destinationUriString))

        if (isCanceled.get()) {
            return InstallResult(InstallResultType.CANCELED)
        }
        // The block's Boolean alone picks SUCCESS or FAIL; an exception thrown by it propagates
        // out of install after the lock is released.
        val success = postDownloadProcessorBlock(file)
        if (success) {
            return InstallResult(InstallResultType.SUCCESS)
        } else {
            return InstallResult(InstallResultType.FAIL)
        }
    }

    private fun enqueueDownload(request: DownloadManager.Request): Long {
        // Enqueueing only schedules the download; completion is found by the polling loop, not by
        // this call.
        val androidDownloadId = downloadManagerHelper.androidDownloadManager.enqueue(request)
        return androidDownloadId
    }


    /**
     * Wraps a DownloadProgress as an InstallProgress; progress and max default to the helper's
     * values, and logMessage stays empty.
     */
    private fun downloadProgress(
        downloadProgress: DownloadProgress,
        progress: Int = downloadProgress.progress,
        maxProgress: Int = downloadProgress.maxProgress,
        message: String,
        indeterminate: Boolean = false,
        phaseType: InstallProgressPhaseType = InstallProgressPhaseType.DOWNLOAD
    ) = InstallProgress(
        progress = progress,
        maxProgress = maxProgress,
        userMessage = message,
        indeterminate = indeterminate,
        phaseType = phaseType
    )

}
