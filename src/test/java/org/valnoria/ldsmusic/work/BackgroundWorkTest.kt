/*
 * Runs each background worker through a real WorkManager whose worker factory maps worker class
 * names to assisted factories, built from the test storage, a local content server and a local
 * annotation service. setUp reports the network as online, points the annotation service setting
 * at the local service, builds the sync and styles helpers, and installs the work manager. Most
 * tests then schedule work through the app's work scheduler and use finish to poll until that
 * unique work ends. Others call the playlist sync processor directly, check that periodic
 * schedules stay unique, or run the app upgrade's migrations.
 */
package org.valnoria.ldsmusic.work

import org.valnoria.ldsmusic.NoAnalytics
import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestStorage
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import java.time.OffsetDateTime
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okio.FileSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.valnoria.ldsaccount.model.domain.Username
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsmusic.TestAndroidKeyStore
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsaccount.okta.dto.TokenResponseDto
import org.valnoria.ldsaccount.okta.prefs.OauthPrefs
import org.valnoria.ldsmusic.BuildConfig
import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.UNKNOWN_DOCUMENT_ID
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.prefs.AnnotationServerType
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.ShareStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.webservice.playlist.AnnotationPlaylistService
import org.valnoria.ldsmusic.model.webservice.playlist.dto.PlaylistChangeDto
import org.valnoria.ldsmusic.model.webservice.playlist.dto.PlaylistDto
import org.valnoria.ldsmusic.model.webservice.playlist.dto.PlaylistItemDto
import org.valnoria.ldsmusic.sync.PlaylistSync
import org.valnoria.ldsmusic.sync.PlaylistSyncProcessor
import org.valnoria.ldsmusic.util.AppUpgrade
import org.valnoria.ldsmusic.util.StylesUpdateUtil
import org.valnoria.stubs.annotation.AnnotationServer
import org.valnoria.stubs.content.ContentServer

/**
 * The background workers, run by WorkManager through the Hilt worker factory built from their
 * checked-in assisted factories, against the content and annotation-service stand-ins;
 * and the upgrade migrations that run at start-up.
 */
@RunWith(ProgramTestRunner::class)
class BackgroundWorkTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val storage = TestStorage(application)
    private val fileUtil = storage.fileUtil
    private val catalogRepository = storage.catalogRepository
    private val devicePreferenceDataSource = storage.devicePreferenceDataSource
    private val settingsRepository = storage.settingsRepository
    private val server = ContentServer().start()
    private val annotationServer = AnnotationServer().start()
    private val content = TestContent(storage, server.baseUrl)
    private val remoteConfig = content.remoteConfig
    private val workScheduler = content.workScheduler
    private val assetsUtil = content.assetsUtil
    private val languageRepository = content.languageRepository
    private val playlistRepository = PlaylistRepository(content.userDataDatabaseWrapper, NoAnalytics, workScheduler)
    private val playlistSyncProcessor = PlaylistSyncProcessor(playlistRepository, settingsRepository, catalogRepository, content.downloadedCatalogRepository, assetsUtil)
    private lateinit var authenticationManager: AuthenticationManager
    private val connectivityManager = application.getSystemService(ConnectivityManager::class.java)!!
    /**
     * The set online() reports: internet that is validated, unrestricted, trusted and not over a
     * VPN.
     */
    private val onlineCapabilities = ShadowNetworkCapabilities.newInstance().also { capabilities ->
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
        ).forEach { Shadow.extract<ShadowNetworkCapabilities>(capabilities).addCapability(it) }
    }

    /** The active network reports internet access; network callbacks registered so far hear of it. */
    private fun online() = shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, onlineCapabilities)

    @Before
    fun setUp() = runBlocking {
        // Installed before the authentication manager is built below.
        TestAndroidKeyStore.install()
        // Lets setNetworkCapabilities reach registered network callbacks, so online() can notify
        // them.
        shadowOf(connectivityManager).setNetworkCallbacksEnabled(true)
        online()
        // Clears the shared OAuth prefs instance, so an earlier test's sign-in does not carry
        // over.
        OauthPrefs.INSTANCE = null
        val module = content.module
        val stylesUpdateUtil = StylesUpdateUtil(
            content.catalogServiceUtil, content.devSettingsRepository, FileSystem.SYSTEM, fileUtil, module.getDefaultClient(), content.networkUtil, remoteConfig,
            settingsRepository,
        )
        // The annotation service's address setting points at its stand-in
        AnnotationServerType.PROD.baseUrl = annotationServer.baseUrl
        // The stored preference selects the PROD server type, whose base URL now points at the
        // local annotation service.
        content.devPreferenceDataSource.annotationServerTypePref.setValue(AnnotationServerType.PROD)
        // The playlist sync below reads its sign-in state from this manager, and the sync test
        // signs in through it.
        authenticationManager = AuthenticationManager(application, OauthConfiguration.ProdWithCmisId)
        val playlistSync = PlaylistSync(
            AnnotationPlaylistService(module.getAnnotationServiceClient(authenticationManager, content.devSettingsRepository)),
            fileUtil,
            playlistSyncProcessor,
            settingsRepository,
            Dispatchers.IO,
        )

        // The worker factory as the app's component builds it: worker class name -> assisted factory
        val factories: Map<String, WorkerAssistedFactory<*>> = mapOf(
            CatalogUpdateWorker::class.java.name to CatalogUpdateWorker_AssistedFactory_Impl(CatalogUpdateWorker_Factory({ settingsRepository }, { assetsUtil })),
            StylesUpdateWorker::class.java.name to StylesUpdateWorker_AssistedFactory_Impl(StylesUpdateWorker_Factory { stylesUpdateUtil }),
            LanguagesUpdateWorker::class.java.name to LanguagesUpdateWorker_AssistedFactory_Impl(LanguagesUpdateWorker_Factory { languageRepository }),
            InitialContentDownloaderWorker::class.java.name to InitialContentDownloaderWorker_AssistedFactory_Impl(
                InitialContentDownloaderWorker_Factory({ assetsUtil }, { catalogRepository }, { settingsRepository }, { remoteConfig }, { storage.appDatabaseWrapper }),
            ),
            PlaylistSyncWorker::class.java.name to PlaylistSyncWorker_AssistedFactory_Impl(PlaylistSyncWorker_Factory({ playlistSync }, { authenticationManager })),
        )
        // The map holds star-projected factories, but provideFactory wants providers of factories
        // for ListenableWorker subtypes, hence the unchecked cast.
        @Suppress("UNCHECKED_CAST")
        val workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            factories.mapValues { (_, factory) -> javax.inject.Provider { factory as WorkerAssistedFactory<out ListenableWorker> } },
        )
        // From here on, WorkManager creates every worker through this factory.
        TestWorkManager.install(application, workerFactory)
    }

    @After
    fun close() {
        // Work stops first, then the databases close, and last the servers that the workers call
        // shut down.
        TestWorkManager.uninstall()
        content.userDataDatabaseWrapper.closeDatabase()
        storage.close()
        annotationServer.close()
        server.close()
    }

    /** Lets the unique work [name] run to its end; true when every run of it succeeded. */
    private fun finish(name: String): Boolean {
        // Polls up to 600 times, 50 ms apart, so about 30 seconds plus idling, and then fails.
        repeat(600) {
            // Reports online on every round, so network callbacks registered since the last call
            // also hear of the connection.
            online()
            // Runs the tasks that were posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            val infos = workScheduler.workManager.getWorkInfosForUniqueWork(name).get()
            // An empty list means the work is not enqueued yet, so polling continues; once every
            // run is finished, the result is true only if all succeeded and false if any failed or
            // was cancelled.
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) return infos.all { it.state == WorkInfo.State.SUCCEEDED }
            Thread.sleep(50)
        }
        error("$name did not finish")
    }

    /** Installs the stand-in's English catalog with its version set back to [version]. */
    private fun installOldCatalog(version: Int) =
        storage.installCatalog { it.replace("('catalogVersion', '1')", "('catalogVersion', '$version')") }

    @Test
    fun catalogUpdateWorkerInstallsTheNewerCatalog() = runBlocking {
        // The installed English catalog records version 0, while the server's catalog is version
        // 1.
        installOldCatalog(0)
        assertEquals(0L, catalogRepository.getVersion("eng"))
        // Stores the initial-content flag and waits for the write to finish before the update is
        // scheduled.
        settingsRepository.setInitialContentDownloadedAsync(true).join()

        workScheduler.scheduleOneTimeCatalogUpdate()

        assertTrue(finish(CatalogUpdateWorker.UNIQUE_ONE_TIME_WORK_NAME))
        // The worker replaced the catalog with the server's version 1.
        assertEquals(1L, catalogRepository.getVersion("eng"))
    }

    @Test
    fun stylesUpdateWorkerInstallsStylesAndFonts() = runBlocking {
        workScheduler.scheduleOneTimeStylesUpdate()

        assertTrue(finish(StylesUpdateWorker.UNIQUE_ONE_TIME_WORK_NAME))
        // The stylesheet and at least one font file end up in their directories.
        assertTrue(fileUtil.getDirectory("styles").resolve("style_sacred-music.css").toFile().isFile)
        assertTrue(fileUtil.getDirectory("fonts").toFile().listFiles().orEmpty().any { it.name.endsWith(".ttf") })
        // first suspends until version 1 is stored.
        assertEquals(1, settingsRepository.stylesVersionFlow.first { it == 1 })
    }

    @Test
    fun languagesUpdateWorkerStoresTheLanguageList() = runBlocking {
        workScheduler.scheduleOneTimeLanguageUpdate()

        assertTrue(finish(LanguagesUpdateWorker.UNIQUE_ONE_TIME_WORK_NAME))
        // Spanish's native name is read from the stored language list.
        assertEquals("Español", languageRepository.getLanguageNativeNameByLocale(LegacyLocaleCode("spa"))?.value)
        // The list's version is kept, so the next update finds it up to date
        assertEquals(content.catalogServiceUtil.fetchLanguagesAssetInfo()?.version, settingsRepository.getLanguagesVersion())
    }

    @Test
    fun playlistSyncWorkerSyncsOnlyWhenSignedIn() = runBlocking {
        // Created before sign-in; it is uploaded by the second sync.
        val sunday = playlistRepository.createNewPlaylist("Sunday", "")
        workScheduler.startSyncWork()
        assertTrue(finish(PlaylistSyncWorker.UNIQUE_ONE_TIME_WORK_NAME))
        // Signed out, the sync still succeeds but sends no request to the annotation service.
        assertEquals(0, annotationServer.requestCount)

        // The service holds a playlist of account 42 (synced from another device)
        annotationServer.hold("42", Json.parseToJsonElement(
            """{"id":"p-1","timestamp":"2026-01-01T00:00:00Z","created":"2026-01-01T00:00:00Z","title":"Evening","sort":1,"playlistItems":[""" +
                """{"id":"i-1","playlistId":"p-1","position":0,"assetId":"eng-2-vocal","title":"Evening Song","mediaType":"AUDIO_VOCAL","locale":"eng"}]}""",
        ).jsonObject)
        // The middle of the token's three dot-separated parts is base64url JSON naming account 42,
        // the account that holds the Evening playlist.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"churchAccountId":"42"}""".toByteArray())
        // Stores the token as a signed-in user's, so the next sync runs for account 42.
        authenticationManager.validateAndStoreUserToken(Username("ann"), TokenResponseDto(accessToken = "h.$payload.s", refreshToken = "r", expiresIn = 3600), true)
        workScheduler.scheduleSyncPlaylistsAsync(fromUser = true)
        assertTrue(finish(PlaylistSyncWorker.UNIQUE_ONE_TIME_WORK_NAME))

        // The local Sunday playlist was uploaded under account 42, keyed by its id.
        assertEquals("Sunday", annotationServer.playlists("42")[sunday.value]?.get("title")?.jsonPrimitive?.content)
        val evening = playlistRepository.getPlaylistsWithPlaylistItemsFlow("Evening").first().single()
        // The held Evening playlist came down, with its asset eng-2-vocal mapped to document
        // eng-2.
        assertEquals(listOf("eng-2"), evening.playlistItems.map { it.documentId.value })
    }

    @Test
    fun aTrashFromTheServerKeepsALocalTrashNotUploadedYet() = runBlocking {
        val local = playlistRepository.createNewPlaylist("Sunday", "")
        // A local playlist that is trashed but not yet uploaded.
        playlistRepository.updatePlaylistStatusToTrashed(local)
        val now = OffsetDateTime.now()
        // A trash change for a different, server-side playlist, p-1.
        val trash = PlaylistChangeDto(PlaylistId("p-1"), "trash", now, PlaylistDto(PlaylistId("p-1"), timestamp = now, created = now, title = Title("Evening"), sort = 1))
        playlistSyncProcessor.syncDataPlaylistChangesToDb(trash)

        // Only the local playlist is listed: the server's trash adds no row and leaves the local
        // trash in place.
        assertEquals(listOf(local), playlistRepository.getPlaylistsWithPlaylistItemsFlow("").first().map { it.playlist.id })
    }

    @Test
    fun aServerItemWhoseCatalogCantBeInstalledIsKept() = runBlocking {
        // Offline, so the Spanish catalog can't be installed
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val now = OffsetDateTime.now()
        // The item names a Spanish asset, which cannot be looked up without the Spanish catalog.
        val item = PlaylistItemDto("i-1", PlaylistId("p-1"), 0, AssetId("spa-1-vocal"), title = DocumentTitle("Canto"), mediaType = DocumentMediaType.AUDIO_VOCAL, locale = LegacyLocaleCode("spa"))
        val change = PlaylistChangeDto(PlaylistId("p-1"), "new", now, PlaylistDto(PlaylistId("p-1"), timestamp = now, created = now, title = Title("Evening"), sort = 1, playlistItems = listOf(item)))
        playlistSyncProcessor.syncDataPlaylistChangesToDb(change)

        val evening = playlistRepository.getPlaylistsWithPlaylistItemsFlow("Evening").first().single()
        // The item is kept, with UNKNOWN_DOCUMENT_ID in place of a real document.
        assertEquals(listOf(UNKNOWN_DOCUMENT_ID), evening.playlistItems.map { it.documentId })
    }

    @Test
    fun anUnchangedPlaylistSharedWithMeIsNotUploadedAgain() = runBlocking {
        val shared = Playlist(title = Title("Shared"), description = "", position = 0, sharedStatus = ShareStatusType.SHARED_WITH_ME)
        playlistRepository.playlistDao().insert(shared)
        // A newly inserted shared-with-me playlist is listed in the sync data, as not yet synced.
        assertEquals(listOf(shared.id), playlistSyncProcessor.getSyncData().map { it.id })

        // After a sync, the playlist is clean and synced
        playlistSyncProcessor.updatePlaylistStatus()
        // After the status update it is no longer listed, so it is not uploaded again.
        assertEquals(emptyList<PlaylistId>(), playlistSyncProcessor.getSyncData().map { it.id })
    }

    @Test
    fun aCatalogInstallDownloadsTheInitialContent() = runBlocking {
        // The remote-configured list names the English song's MusicXML (set once the in-app defaults are in)
        repeat(200) { if (remoteConfig.getString("initialContentDownloads") != "[]") Thread.sleep(20) }
        // The list names one MusicXML file on the local server.
        remoteConfig.firebaseRemoteConfig.setDefaultsAsync(
            mapOf("initialContentDownloads" to """["${server.baseUrl}/media/mxl/song.mxl"]"""),
        ).await()

        // A fresh catalog install schedules the initial content download
        assertTrue(assetsUtil.installOrUpdateCatalog("eng"))

        assertTrue(finish(InitialContentDownloaderWorker.UNIQUE_ONE_TIME_WORK_NAME))
        // The worker fetched that file into eng-1's MusicXML file.
        assertTrue(fileUtil.getContentMusicXmlFile("eng", "eng-1").toFile().isFile)
    }

    @Test
    fun periodicSchedulesAreEnqueuedOnce() {
        workScheduler.startPeriodicWorkSchedules()
        // The second call must not add a second entry under any unique name.
        workScheduler.startPeriodicWorkSchedules()

        for (name in listOf("PeriodicCatalogUpdateWorker", "PeriodicStylesUpdateWorker", "LanguageUpdateWorker")) {
            // Each periodic name has exactly one work entry; the name serves as the assertion's
            // message.
            assertEquals(name, 1, workScheduler.workManager.getWorkInfosForUniqueWork(name).get().size)
        }
    }

    @Test
    fun appUpgradeMovesTheCatalogOfARenamedLocaleAndRecordsTheVersion() = runBlocking {
        // A stored installed version code of 20000 marks the app as upgraded from that version.
        devicePreferenceDataSource.lastInstalledVersionCodePref.setValue(20000)
        // A catalog file under the old locale code sqi, holding known text that can be traced
        // after the move.
        fileUtil.getCatalogDatabaseFile("sqi").toFile().writeText("catalog")

        AppUpgrade(application, playlistRepository, settingsRepository, storage.catalogDatabaseRepository, FileSystem.SYSTEM, fileUtil).upgradeApp()

        // The file now sits under alb with the same text, and nothing is left under sqi.
        assertEquals("catalog", fileUtil.getCatalogDatabaseFile("alb").toFile().readText())
        assertFalse(fileUtil.getCatalogDatabaseFile("sqi").toFile().exists())
        // Waits for the stored code to change from 20000 and expects the current build's version
        // code.
        assertEquals(BuildConfig.VERSION_CODE, devicePreferenceDataSource.lastInstalledVersionCodePref.flow.first { it != 20000 })
    }
}
