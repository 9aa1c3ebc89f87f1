/*
 * Stand-in for the system DownloadManager's transfers, for tests only; it is not part of the app.
 * Robolectric's DownloadManager records a request and transfers nothing. This shadow (give it to a
 * test with @Config(shadows = [TransferringDownloadManager::class])) also performs the transfer the
 * app asked for when the request is enqueued: it fetches the request's URI into its destination
 * file and reports the download SUCCESSFUL, or FAILED when the server answers other than 200 or not
 * at all. As the system does, it then tells the app that the download ended (ACTION_DOWNLOAD_COMPLETE,
 * a moment later on the main looper's clock, once the app has noted its download id), so the app's own
 * download code runs on to its processing.
 */
package org.valnoria.stubs.download

import android.app.DownloadManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

@Implements(DownloadManager::class)
class TransferringDownloadManager : ShadowDownloadManager() {

    @Implementation
    override fun enqueue(request: DownloadManager.Request): Long {
        val androidDownloadId = super.enqueue(request)
        val shadowRequest = Shadow.extract<ShadowRequest>(request)
        shadowRequest.status = try {
            val connection = URL(shadowRequest.uri.toString()).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode == 200) {
                    val bytes = connection.inputStream.use { it.readBytes() }
                    File(shadowRequest.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(bytes)
                    shadowRequest.totalSize = bytes.size.toLong()
                    shadowRequest.bytesSoFar = bytes.size.toLong()
                    DownloadManager.STATUS_SUCCESSFUL
                } else {
                    DownloadManager.STATUS_FAILED
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: java.io.IOException) {
            DownloadManager.STATUS_FAILED
        }
        val app = RuntimeEnvironment.getApplication()
        Handler(Looper.getMainLooper()).postDelayed({
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, androidDownloadId))
        }, 100)
        return androidDownloadId
    }
}
