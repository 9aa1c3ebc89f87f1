package org.valnoria.ldsmusic.download

import org.valnoria.ldsmusic.TestDevice
import android.app.Application
import android.app.DownloadManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okio.FileSystem
import android.content.Context
import android.content.Intent
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import dagger.hilt.internal.GeneratedComponentManager
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.tukaani.xz.XZInputStream
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.datastore.DevPreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.db.types.DownloadItemType
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.webservice.WebServiceModule
import org.valnoria.ldsmusic.model.webservice.WebServiceModule_ProvideStandardClientFactory
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.util.CatalogUtil
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.stubs.content.CatalogBuilder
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
    private val fileUtil = FileUtil(
        FileSystem.SYSTEM,
        application.cacheDir.toOkioPath(),
        application.filesDir.toOkioPath(),
        application.getExternalFilesDir(null)?.toOkioPath(),
        application.getDatabasePath("x").parentFile!!.apply { mkdirs() }.toOkioPath(),
    )
    private val catalogDatabaseRepository = CatalogDatabaseRepository(application, FileSystem.SYSTEM, fileUtil)
    private val catalogRepository = CatalogRepository(catalogDatabaseRepository)
    private val settingsRepository =
        SettingsRepository(scope, DevicePreferenceDataSource(application), UserPreferenceDataSource(application))
    private val appDatabaseWrapper = AppDatabaseWrapper(application, settingsRepository, catalogRepository)
    private val downloadManagerHelper = DownloadManagerHelper(application.getSystemService(DownloadManager::class.java)!!)
    private val appDataRepository = AppDataRepository(appDatabaseWrapper, catalogRepository, downloadManagerHelper, FileSystem.SYSTEM, fileUtil)
    private val downloadManager: SMDownloadManager

    init {
        val catalogDir = File(ContentServer.findDataDir(), "catalog")
        val catalog = CatalogBuilder(File(catalogDir, "schema.sql").readText(), application.cacheDir)
            .build("eng", File(catalogDir, "eng.sql").readText(), "${server.baseUrl}/", emptyMap())
        XZInputStream(catalog.xz.inputStream()).use { input ->
            fileUtil.getCatalogDatabaseFile("eng").toFile().outputStream().use { input.copyTo(it) }
        }
        catalogRepository.appDataRepository = appDataRepository
        TestDevice.firebase(application)
        // The device is online
        val connectivityManager = application.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        val module = WebServiceModule()
        ContentServerType.MCMS_TEST.baseUrl = server.baseUrl
        val devPreferenceDataSource = DevPreferenceDataSource(application)
        runBlocking { devPreferenceDataSource.contentServerTypePref.setValue(ContentServerType.MCMS_TEST) }
        val remoteConfig = RemoteConfig(DevSettingsRepository(application, scope, devPreferenceDataSource), Json)
        val catalogService = module.provideCatalogService(
            WebServiceModule_ProvideStandardClientFactory.provideStandardClient(module), Json { ignoreUnknownKeys = true }, remoteConfig,
        )
        val catalogServiceUtil = CatalogServiceUtil(remoteConfig, catalogService)
        val networkUtil = NetworkUtil(application.getSystemService(ConnectivityManager::class.java)!!)
        val workScheduler = WorkScheduler(application)
        downloadManager = SMDownloadManager(
            application, appDataRepository, scope, catalogRepository, catalogServiceUtil,
            downloadManagerHelper, fileUtil, Dispatchers.Main, networkUtil, workScheduler,
        )
        val catalogUtil = CatalogUtil(
            scope, appDataRepository, catalogRepository, catalogServiceUtil, downloadManager, Dispatchers.IO, FileSystem.SYSTEM,
            fileUtil, networkUtil, settingsRepository, workScheduler,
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
        appDatabaseWrapper.closeDatabase()
        catalogDatabaseRepository.closeAllDatabases()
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
        val end = System.currentTimeMillis() + 10_000
        while (appDataRepository.downloadedAudioDao().findDownloadedAudio(LegacyLocaleCode("eng"), DocumentId("eng-1")) == null) {
            check(System.currentTimeMillis() < end) { "the download was not recorded" }
            // WorkManager starts its worker on the main thread
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(null, appDataRepository.downloadQueueItemDao().findByAndroidDownloadId(androidDownloadId))
    }
}
