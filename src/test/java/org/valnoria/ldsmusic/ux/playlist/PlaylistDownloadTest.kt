package org.valnoria.ldsmusic.download

import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestStorage
import org.valnoria.ldsmusic.TestDevice
import android.app.Application
import android.app.DownloadManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import android.content.Context
import android.content.Intent
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.types.DownloadItemType
import org.valnoria.ldsmusic.util.CatalogUtil
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.stubs.content.ContentServer
import org.valnoria.stubs.download.TransferringDownloadManager

/**
 * A playlist song's audio downloads through SMDownloadManager and the system DownloadManager (its
 * transfer performed by the stand-in), from the media URL the installed catalog names; the completed
 * download's broadcast reaches DownloadReceiver, whose DownloadProcessorWorker records the audio.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TransferringDownloadManager::class])
class SMDownloadManagerTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val server = ContentServer().start()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val storage = TestStorage(application, scope)
    private val content = TestContent(storage, server.baseUrl)
    private val downloadManagerHelper = storage.downloadManagerHelper
    private val appDataRepository = storage.appDataRepository
    private val downloadManager: SMDownloadManager

    init {
        storage.installCatalog(mediaBaseUrl = "${server.baseUrl}/")
        TestDevice.online(application)
        downloadManager = SMDownloadManager(
            application, appDataRepository, scope, storage.catalogRepository, content.catalogServiceUtil,
            downloadManagerHelper, storage.fileUtil, Dispatchers.Main, content.networkUtil, content.workScheduler,
        )
        val catalogUtil = CatalogUtil(
            scope, appDataRepository, storage.catalogRepository, content.catalogServiceUtil, downloadManager, Dispatchers.IO, FileSystem.SYSTEM,
            storage.fileUtil, content.networkUtil, storage.settingsRepository, content.workScheduler,
        )
        // WorkManager builds the processing worker through its checked-in assisted factory
        TestWorkManager.install(application, object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                DownloadProcessorWorker_AssistedFactory_Impl(
                    DownloadProcessorWorker_Factory({ catalogUtil }, { appDataRepository }, { downloadManagerHelper }),
                ).create(appContext, workerParameters)
        })
    }

    /** The system hands the completed download's broadcast to the receiver, injected as the app's component injects it. */
    private fun completeDownload(androidDownloadId: Long) {
        val app = object : Application(), GeneratedComponentManager<Any> {
            override fun getApplicationContext(): Context = this
            override fun generatedComponent(): Any = object : DownloadReceiver_GeneratedInjector {
                override fun injectDownloadReceiver(downloadReceiver: DownloadReceiver) {
                    downloadReceiver.appScope = scope
                    downloadReceiver.downloadManagerHelper = downloadManagerHelper
                    downloadReceiver.appDataRepository = appDataRepository
                    downloadReceiver.downloadManager = downloadManager
                    downloadReceiver.defaultDispatcher = Dispatchers.IO
                }
            }
        }
        DownloadReceiver().onReceive(app, Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, androidDownloadId))
    }

    @After
    fun close() {
        TestWorkManager.uninstall()
        storage.close()
        server.close()
    }

    @Test
    fun aSongsAudioIsQueuedAndFetchedFromTheCatalogsMediaUrl() = runBlocking {
        val androidDownloadId = downloadManager.downloadAudio(LegacyLocaleCode("eng"), DocumentId("eng-1"), DownloadItemType.AUDIO_VOCAL)
        // (Robolectric's DownloadManager numbers its downloads from 0)
        val queued = appDataRepository.downloadQueueItemDao().findByAndroidDownloadId(androidDownloadId)!!
        assertEquals(LegacyLocaleCode("eng"), queued.locale)
        assertEquals(DocumentId("eng-1"), queued.documentId)
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, downloadManagerHelper.getStatusId(androidDownloadId))
        val served = File(ContentServer.findDataDir(), "media/audio/vocal.ogg").readBytes()
        assertArrayEquals(served, File(java.net.URI(queued.destinationUri.value)).readBytes())

        completeDownload(androidDownloadId)
        // WorkManager starts its worker on the main thread
        TestDevice.idleUntil({ "the download was not recorded" }) { runBlocking { appDataRepository.downloadedAudioDao().findDownloadedAudio(LegacyLocaleCode("eng"), DocumentId("eng-1")) } != null }
        assertEquals(null, appDataRepository.downloadQueueItemDao().findByAndroidDownloadId(androidDownloadId))
    }
}
