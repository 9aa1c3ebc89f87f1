package org.valnoria.ldsmusic.download

import android.app.Application
import android.app.DownloadManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okio.FileSystem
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
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.stubs.content.CatalogBuilder
import org.valnoria.stubs.content.ContentServer
import org.valnoria.stubs.download.TransferringDownloadManager

/**
 * A playlist song's audio downloads through SMDownloadManager and the system DownloadManager (its
 * transfer performed by the stand-in), from the media URL the installed catalog names.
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
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(
                application,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build(),
            )
        }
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
        downloadManager = SMDownloadManager(
            application, appDataRepository, scope, catalogRepository, CatalogServiceUtil(remoteConfig, catalogService),
            downloadManagerHelper, fileUtil, Dispatchers.Main,
            NetworkUtil(application.getSystemService(ConnectivityManager::class.java)!!), WorkScheduler(application),
        )
    }

    @After
    fun close() {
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
    }
}
