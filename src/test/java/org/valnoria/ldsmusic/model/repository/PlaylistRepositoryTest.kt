package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.TestDevice
import android.app.Application
import android.net.ConnectivityManager
import androidx.work.WorkManager
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.model.datastore.DevPreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.userdata.UserDataDatabaseWrapper
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.language.LanguageRemoteDataSource
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.model.webservice.WebServiceModule
import org.valnoria.ldsmusic.model.webservice.WebServiceModule_ProvideStandardClientFactory
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.stubs.content.ContentServer

/**
 * Playlists through PlaylistRepository on the real userdata.db, opened by UserDataDatabaseWrapper.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistRepositoryTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val loggedEvents = mutableListOf<String>()
    private val analytics = object : Analytics {
        override fun logEvent(name: String) { loggedEvents += name }
        override fun logEvent(name: String, params: MutableMap<Any?, Any?>) { loggedEvents += name }
        override fun logLastEvent(params: LinkedHashMap<Any?, Any?>) {}
        override fun logScreen(name: String) {}
    }
    private val fileUtil = FileUtil(
        FileSystem.SYSTEM,
        application.cacheDir.toOkioPath(),
        application.filesDir.toOkioPath(),
        null,
        application.getDatabasePath("x").parentFile!!.apply { mkdirs() }.toOkioPath(),
    )
    private val catalogDatabaseRepository = CatalogDatabaseRepository(application, FileSystem.SYSTEM, fileUtil)
    private val catalogRepository = CatalogRepository(catalogDatabaseRepository)
    private val settingsRepository = SettingsRepository(
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        DevicePreferenceDataSource(application),
        UserPreferenceDataSource(application),
    )
    private val appDatabaseWrapper = AppDatabaseWrapper(application, settingsRepository, catalogRepository)
    private val userDataDatabaseWrapper: UserDataDatabaseWrapper
    private val playlistRepository: PlaylistRepository
    // The catalog service is built against the content server's address; no call reaches it here
    private val server = ContentServer().start()

    init {
        TestDevice.firebase(application)
        // markAsDirty schedules a playlist sync through WorkManager
        TestWorkManager.install(application)
        val module = WebServiceModule()
        ContentServerType.MCMS_TEST.baseUrl = server.baseUrl
        val devPreferenceDataSource = DevPreferenceDataSource(application)
        runBlocking { devPreferenceDataSource.contentServerTypePref.setValue(ContentServerType.MCMS_TEST) }
        val devSettingsRepository = DevSettingsRepository(application, CoroutineScope(Dispatchers.IO), devPreferenceDataSource)
        val remoteConfig = RemoteConfig(devSettingsRepository, Json)
        val catalogService = module.provideCatalogService(
            WebServiceModule_ProvideStandardClientFactory.provideStandardClient(module),
            Json { ignoreUnknownKeys = true },
            remoteConfig,
        )
        val catalogServiceUtil = CatalogServiceUtil(remoteConfig, catalogService)
        val networkUtil = NetworkUtil(application.getSystemService(ConnectivityManager::class.java)!!)
        val workScheduler = WorkScheduler(application)
        val assetsUtil = AssetsUtil(
            appDatabaseWrapper,
            application,
            catalogDatabaseRepository,
            catalogRepository,
            catalogServiceUtil,
            DownloadedCatalogRepository(appDatabaseWrapper, Dispatchers.IO),
            FileSystem.SYSTEM,
            fileUtil,
            module.getDefaultClient(),
            LanguageRepository(appDatabaseWrapper, catalogServiceUtil, settingsRepository, LanguageRemoteDataSource(remoteConfig, catalogService), networkUtil),
            networkUtil,
            settingsRepository,
            workScheduler,
        )
        userDataDatabaseWrapper = UserDataDatabaseWrapper(assetsUtil, application, catalogDatabaseRepository, Json, settingsRepository)
        playlistRepository = PlaylistRepository(userDataDatabaseWrapper, analytics, workScheduler)
    }

    @After
    fun close() {
        TestWorkManager.uninstall()
        userDataDatabaseWrapper.closeDatabase()
        appDatabaseWrapper.closeDatabase()
        server.close()
    }

    private fun song(playlistId: PlaylistId, id: String, title: String) = PlaylistItem(
        playlistId = playlistId,
        documentTitle = DocumentTitle(title),
        publicationName = null,
        documentId = DocumentId(id),
        locale = LegacyLocaleCode("eng"),
        assetId = null,
        documentMediaType = DocumentMediaType.AUDIO_VOCAL,
        sourceUri = null,
        imageRenditions = null,
        imageAsset = null,
    )

    @Test
    fun createdPlaylistTakesSongsInOrderAndIsMarkedForSync() = runBlocking {
        val playlistId = playlistRepository.createNewPlaylist("Sunday", "Hymns for Sunday")

        playlistRepository.addItemToPlaylist(playlistId, song(playlistId, "doc-1", "First"))
        playlistRepository.addItemToPlaylist(playlistId, song(playlistId, "doc-2", "Second"))

        val playlist = playlistRepository.getPlaylistWithPlaylistItemsFlow(playlistId).first()!!
        assertEquals("Sunday", playlist.playlist.title.value)
        assertEquals(listOf("doc-1", "doc-2"), playlist.playlistItems.sortedBy { it.position }.map { it.documentId.value })
        // An empty playlist reads its next position as 1 (MAX(position) + 1 of no rows)
        assertEquals(listOf(1, 2), playlist.playlistItems.map { it.position }.sorted())
        assertTrue(playlistRepository.getPlaylistById(playlistId)!!.dirty)
        assertEquals(listOf("Playlist Item Added", "Playlist Item Added"), loggedEvents)
        assertEquals(listOf("Sunday"), playlistRepository.getAllPlaylists().first().map { it.title.value })
    }
}
