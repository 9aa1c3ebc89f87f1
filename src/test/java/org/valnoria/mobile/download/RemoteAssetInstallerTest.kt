/*
 * Tests RemoteAssetInstaller over Robolectric's DownloadManager. install runs in an async
 * coroutine on runBlocking's single thread and enqueues a download. Meanwhile the test polls the
 * manager for an unfinished download and fetches its URL with OkHttp into the requested
 * destination. It then marks the download as successful or failed. The install result, and whether
 * post-processing ran, are then checked.
 */
package org.valnoria.mobile.download

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager
import org.valnoria.stubs.content.ContentServer

/**
 * A remote asset is installed through the system DownloadManager. Robolectric's DownloadManager
 * transfers nothing, so the test plays its part: it fetches the requested URL from the content
 * stand-in into the requested destination and reports the download as successful.
 */
@RunWith(ProgramTestRunner::class)
class RemoteAssetInstallerTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val downloadManager = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * DownloadManagerHelper wraps the shadowed system manager, so the test can see and settle
     * every request the installer enqueues.
     */
    private val installer = RemoteAssetInstaller(application, DownloadManagerHelper(downloadManager))
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        // A fresh server for each test, closed in tearDown.
        server = ContentServer().start()
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Waits for the installer's download and then settles it; on failure nothing is written to the
     * destination.
     */
    private suspend fun transferWhenRequested(succeed: Boolean): ShadowDownloadManager.ShadowRequest {
        var androidDownloadId: Long? = null
        while (androidDownloadId == null) {
            // runBlocking runs everything on one thread, so this suspension is what lets the async
            // install run and enqueue its download.
            delay(20)
            androidDownloadId = downloadManager.query(DownloadManager.Query()).use { cursor ->
                // The download the installer asked for is the one not finished yet
                val idColumn = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)
                val statusColumn = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                var id: Long? = null
                var more = cursor.moveToFirst()
                // Stops at the first download that has neither succeeded nor failed; one already
                // settled by an earlier check is skipped.
                while (more && id == null) {
                    val status = cursor.getInt(statusColumn)
                    if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED) id = cursor.getLong(idColumn)
                    more = cursor.moveToNext()
                }
                id
            }
        }
        // The first shadowOf gives the download request, and the second gives its shadow, which
        // exposes the uri and destination and lets the status be set.
        val request = shadowOf(shadowOf(downloadManager).getRequest(androidDownloadId))
        if (succeed) {
            OkHttpClient().newCall(Request.Builder().url(request.uri.toString()).build()).execute().use { response ->
                File(request.destination.path!!).writeBytes(response.body!!.bytes())
            }
        }
        // The install then reports SUCCESS or FAIL, as the tests check.
        request.status = if (succeed) DownloadManager.STATUS_SUCCESSFUL else DownloadManager.STATUS_FAILED
        return request
    }

    @Test
    fun languageListIsDownloadedAndHandedToThePostProcessing() = runBlocking {
        // Post-processing reads this same file, so its text must contain "languages".
        val destination = File(application.cacheDir, "languages.json")
        var processed = ""
        val result = async {
            installer.install(
                assetSourceUri = server.baseEndpoint() + "index.json",
                assetDestinationFilename = destination.toURI().toString(),
                notificationTitle = "Sacred Music",
                notificationMessage = "index",
            ) { file ->
                processed = file.readText()
                true
            }
        }
        val request = transferWhenRequested(succeed = true)
        // The notification is titled with the app and describes the item
        assertEquals("Sacred Music", request.title.toString())
        assertEquals("index", request.description.toString())
        // await only finishes once the status above is set, because install waits on the download.
        assertEquals(RemoteAssetInstaller.InstallResultType.SUCCESS, result.await().resultType)
        assertTrue(processed.contains("languages"))
    }

    @Test
    fun aFailedTransferFailsTheInstallWithAMessageAndSkipsThePostProcessing() = runBlocking {
        var processed = false
        val result = async {
            installer.install(
                assetSourceUri = server.baseEndpoint() + "index.json",
                assetDestinationFilename = File(application.cacheDir, "x.json").toURI().toString(),
                notificationTitle = "Sacred Music",
                notificationMessage = "index",
            ) { processed = true; true }
        }
        // Only the status is set, so no file is written and the install must fail.
        transferWhenRequested(succeed = false)
        val installResult = result.await()
        assertEquals(RemoteAssetInstaller.InstallResultType.FAIL, installResult.resultType)
        // The message ends with the notificationMessage passed in ("index").
        assertEquals("Failed to download index", installResult.message)
        // Post-processing never runs after a failed transfer.
        assertTrue(!processed)
    }
}
