package org.valnoria.mobile.download.direct

import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.toInputStream
import okio.FileSystem
import okio.Path
import okio.source
import kotlin.coroutines.cancellation.CancellationException

/**
 * A file to fetch with a plain GET, written to targetFile (its parent directories are made).
 */
data class DirectDownloadRequest(
    val downloadUrl: String,
    val fileSystem: FileSystem,
    val targetFile: Path,
)

/**
 * code is the HTTP status (-1 when the request failed before a response); message says why it failed.
 */
data class DirectDownloadResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
)

/**
 * Downloads a file straight through a Ktor client, without the system DownloadManager.
 */
class DirectDownloader {
    suspend fun download(httpClient: HttpClient, request: DirectDownloadRequest): DirectDownloadResult =
        try {
            httpClient.prepareGet(request.downloadUrl).execute { response ->
                if (!response.status.isSuccess()) {
                    DirectDownloadResult(false, response.status.value, response.status.description)
                } else {
                    request.targetFile.parent?.let { request.fileSystem.createDirectories(it) }
                    response.bodyAsChannel().toInputStream().use { input ->
                        request.fileSystem.write(request.targetFile) { writeAll(input.source()) }
                    }
                    DirectDownloadResult(true, response.status.value, null)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DirectDownloadResult(false, -1, e.message ?: e.toString())
        }
}
