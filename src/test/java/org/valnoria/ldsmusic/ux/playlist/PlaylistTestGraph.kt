package org.valnoria.ldsmusic.ux.playlist

import org.valnoria.ldsmusic.TestDevice
import android.app.Application
import android.app.DownloadManager
import androidx.lifecycle.SavedStateHandle
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.domain.*
import org.valnoria.ldsmusic.domain.filterchips.*
import org.valnoria.ldsmusic.download.SMDownloadManager
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsViewModel
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchViewModel
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.media.PlayerApi
import android.net.ConnectivityManager
import android.os.Looper
import java.io.File
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.tukaani.xz.XZInputStream
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.ldsmusic.domain.AddSongToPlaylistUseCase
import org.valnoria.ldsmusic.domain.AddSongsToPlaylistUseCase
import org.valnoria.ldsmusic.domain.CopyToPlaylistUseCase
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.model.datastore.DevPreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.db.userdata.UserDataDatabaseWrapper
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRemoteDataSource
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.model.webservice.WebServiceModule
import org.valnoria.ldsmusic.model.webservice.WebServiceModule_ProvideStandardClientFactory
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.ldsmusic.model.webservice.playlist.AnnotationPlaylistService
import org.valnoria.ldsmusic.share.PlaylistShare
import org.valnoria.ldsmusic.share.PlaylistShareProcessor
import org.valnoria.ldsmusic.sync.PlaylistSync
import org.valnoria.ldsmusic.sync.PlaylistSyncProcessor
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.network.NetworkUtil
import android.net.NetworkCapabilities
import java.util.Base64
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.valnoria.ldsaccount.model.domain.Username
import org.valnoria.ldsaccount.okta.TestAndroidKeyStore
import org.valnoria.ldsaccount.okta.dto.TokenResponseDto
import org.valnoria.ldsaccount.okta.prefs.OauthPrefs
import org.valnoria.ldsmusic.model.prefs.AnnotationServerType
import org.valnoria.stubs.annotation.AnnotationServer
import org.valnoria.stubs.content.CatalogBuilder
import org.valnoria.stubs.content.ContentServer

/**
 * The app's playlist classes joined as the app's component joins them, on the real userdata.db and a
 * catalog built from the content server's data.
 */
class PlaylistTestGraph {
    val application: Application = RuntimeEnvironment.getApplication()
    val loggedEvents = mutableListOf<String>()
    val analytics = object : Analytics {
        override fun logEvent(name: String) { loggedEvents += name }
        override fun logEvent(name: String, params: MutableMap<Any?, Any?>) { loggedEvents += name }
        override fun logLastEvent(params: LinkedHashMap<Any?, Any?>) {}
        override fun logScreen(name: String) {}
    }
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val fileUtil = FileUtil(
        FileSystem.SYSTEM,
        application.cacheDir.toOkioPath(),
        application.filesDir.toOkioPath(),
        null,
        application.getDatabasePath("x").parentFile!!.apply { mkdirs() }.toOkioPath(),
    )
    private val catalogDatabaseRepository = CatalogDatabaseRepository(application, FileSystem.SYSTEM, fileUtil)
    val catalogRepository = CatalogRepository(catalogDatabaseRepository)
    val settingsRepository = SettingsRepository(appScope, DevicePreferenceDataSource(application), UserPreferenceDataSource(application))
    private val appDatabaseWrapper = AppDatabaseWrapper(application, settingsRepository, catalogRepository)
    private val server = ContentServer().start()
    val annotationServer = AnnotationServer().start()
    private val devSettingsRepository: DevSettingsRepository
    private val authenticationManager: AuthenticationManager
    val networkUtil = NetworkUtil(application.getSystemService(ConnectivityManager::class.java)!!)
    val workScheduler: WorkScheduler
    private val assetsUtil: AssetsUtil
    private val catalogServiceUtil: CatalogServiceUtil
    private val userDataDatabaseWrapper: UserDataDatabaseWrapper
    val playlistRepository: PlaylistRepository

    init {
        TestDevice.firebase(application)
        // markAsDirty schedules a playlist sync
        TestWorkManager.install(application)
        val module = WebServiceModule()
        ContentServerType.MCMS_TEST.baseUrl = server.baseUrl
        val devPreferenceDataSource = DevPreferenceDataSource(application)
        runBlocking { devPreferenceDataSource.contentServerTypePref.setValue(ContentServerType.MCMS_TEST) }
        // The annotation service's address setting points at the stand-in
        AnnotationServerType.PROD.baseUrl = annotationServer.baseUrl
        runBlocking { devPreferenceDataSource.annotationServerTypePref.setValue(AnnotationServerType.PROD) }
        devSettingsRepository = DevSettingsRepository(application, appScope, devPreferenceDataSource)
        TestAndroidKeyStore.install()
        OauthPrefs.INSTANCE = null
        authenticationManager = AuthenticationManager(application, OauthConfiguration.ProdWithCmisId)
        val remoteConfig = RemoteConfig(devSettingsRepository, Json)
        val catalogService = module.provideCatalogService(
            WebServiceModule_ProvideStandardClientFactory.provideStandardClient(module), Json { ignoreUnknownKeys = true }, remoteConfig,
        )
        catalogServiceUtil = CatalogServiceUtil(remoteConfig, catalogService)
        workScheduler = WorkScheduler(application)
        assetsUtil = AssetsUtil(
            appDatabaseWrapper, application, catalogDatabaseRepository, catalogRepository, catalogServiceUtil,
            DownloadedCatalogRepository(appDatabaseWrapper, Dispatchers.IO), FileSystem.SYSTEM, fileUtil, module.getDefaultClient(),
            LanguageRepository(appDatabaseWrapper, catalogServiceUtil, settingsRepository, LanguageRemoteDataSource(remoteConfig, catalogService), networkUtil),
            networkUtil, settingsRepository, workScheduler,
        )
        userDataDatabaseWrapper = UserDataDatabaseWrapper(assetsUtil, application, catalogDatabaseRepository, Json, settingsRepository)
        playlistRepository = PlaylistRepository(userDataDatabaseWrapper, analytics, workScheduler)
    }

    val addSongToPlaylistUseCase get() = AddSongToPlaylistUseCase(appScope, catalogRepository, playlistRepository)
    val addSongsToPlaylistUseCase get() = AddSongsToPlaylistUseCase(appScope, catalogRepository, Dispatchers.IO, playlistRepository)
    val copyToPlaylistUseCase get() = CopyToPlaylistUseCase(playlistRepository, addSongsToPlaylistUseCase, appScope)

    // The player is not reached by these jobs; its flows stand empty
    private val playerApi = Proxy.newProxyInstance(PlayerApi::class.java.classLoader, arrayOf(PlayerApi::class.java)) { _, method, _ ->
        if (StateFlow::class.java.isAssignableFrom(method.returnType)) MutableStateFlow(null) else null
    } as PlayerApi

    /** The playlist detail's view model for the route's arguments, joined as the app's component joins it. */
    private val downloads by lazy { DownloadManagerHelper(application.getSystemService(DownloadManager::class.java)!!) }
    val appData by lazy {
        AppDataRepository(appDatabaseWrapper, catalogRepository, downloads, FileSystem.SYSTEM, fileUtil).also { catalogRepository.appDataRepository = it }
    }

    fun playlistSongsViewModel(route: Map<String, Any?>): PlaylistSongsViewModel {
        val queue = PagerQueueRepository(catalogDatabaseRepository, playerApi)
        val audio = GetAudioItemUseCase(appData, application, catalogRepository)
        val select = SelectItemMediaTypeUseCase(catalogRepository)
        val online = IfNetworkAvailableUseCase(Dispatchers.Main, networkUtil)
        val manager = SMDownloadManager(
            application, appData, appScope, catalogRepository, catalogServiceUtil, downloads, fileUtil, Dispatchers.Main, networkUtil, workScheduler,
        )
        return PlaylistSongsViewModel(
            analytics, playerApi, appData, DownloadedCatalogRepository(appDatabaseWrapper, Dispatchers.IO),
            DownloadRemoveUseCase(appScope, appData, appData), DownloadSongUseCase(catalogRepository, fileUtil, appData, workScheduler, online),
            DownloadPlaylistUseCase(appScope, manager, online), PlayLastUseCase(appScope, audio, playerApi, select, queue), playlistRepository,
            PlayNextUseCase(appScope, audio, playerApi, select, queue),
            PlayPlaylistUseCase(catalogRepository, audio, playerApi, queue, PlayPagedItemsUseCase(appScope, Dispatchers.Main, catalogRepository, playerApi, queue)),
            PlaySongUseCase(appScope, catalogRepository, audio, playerApi, queue, select), SavedStateHandle(route), settingsRepository, select,
            AudioTypesFilterChipsUseCase(application, catalogRepository), FeaturesFilterChipsUserCase(application, catalogRepository, audio),
            TopicsFilterChipsUseCase(application, catalogRepository), assetsUtil, application, playlistShareProcessor(), accountUtil(), networkUtil,
            playlistShare(), catalogRepository,
        )
    }

    fun addSongsSearchViewModel(route: Map<String, Any?>) = AddSongsToPlaylistSearchViewModel(
        addSongsToPlaylistUseCase, analytics, catalogRepository, playlistRepository, SavedStateHandle(route), settingsRepository,
        AudioTypesFilterChipsUseCase(application, catalogRepository),
        FeaturesFilterChipsUserCase(application, catalogRepository, GetAudioItemUseCase(appData, application, catalogRepository)),
        TopicsFilterChipsUseCase(application, catalogRepository),
    )

    // The sync, share and account classes of the playlists screen, on the app's annotation client
    fun playlistSync(): PlaylistSync {
        val downloaded = DownloadedCatalogRepository(appDatabaseWrapper, Dispatchers.IO)
        val processor = PlaylistSyncProcessor(playlistRepository, settingsRepository, catalogRepository, downloaded, assetsUtil)
        return PlaylistSync(annotationService(), fileUtil, processor, settingsRepository, Dispatchers.IO)
    }
    fun annotationService() = AnnotationPlaylistService(WebServiceModule().getAnnotationServiceClient(authenticationManager, devSettingsRepository))
    fun playlistShare() = PlaylistShare(annotationService(), fileUtil)
    fun playlistShareProcessor() =
        PlaylistShareProcessor(DownloadedCatalogRepository(appDatabaseWrapper, Dispatchers.IO), assetsUtil, catalogRepository, playlistRepository)
    fun accountUtil() = AccountUtil(
        application, appScope, analytics, authenticationManager,
        settingsRepository, playlistRepository, playlistSync(),
    )

    /** Signs account [churchAccountId] in, with an access token holding its id as the sign-in server gives it. */
    fun signIn(churchAccountId: String) = runBlocking {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"churchAccountId":"$churchAccountId"}""".toByteArray())
        val token = TokenResponseDto(accessToken = "h.$payload.s", refreshToken = "r", expiresIn = 3600)
        authenticationManager.validateAndStoreUserToken(Username("user$churchAccountId"), token, true)
    }

    /** The active network reports internet access. */
    fun online() {
        val connectivityManager = application.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        Shadow.extract<ShadowNetworkCapabilities>(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    /** Installs the catalog of [lang] built from the content server's data, as a download would. */
    fun installCatalog(lang: String) {
        val catalogDir = File(ContentServer.findDataDir(), "catalog")
        val catalog = CatalogBuilder(File(catalogDir, "schema.sql").readText(), application.cacheDir)
            .build(lang, File(catalogDir, "$lang.sql").readText(), "http://localhost/", emptyMap())
        XZInputStream(catalog.xz.inputStream()).use { input ->
            fileUtil.getCatalogDatabaseFile(lang).toFile().outputStream().use { input.copyTo(it) }
        }
    }

    /** Adds the catalog's song to the end of the playlist, as the song list's "add to playlist" does. */
    fun addSong(playlistId: PlaylistId, documentId: String) = runBlocking {
        addSongsToPlaylistUseCase(LegacyLocaleCode("eng"), listOf(DocumentId(documentId)), playlistId)
    }

    fun songIds(playlistId: PlaylistId): List<String> = runBlocking {
        playlistRepository.playlistItemDao().findAllByPlaylistId(playlistId).sortedBy { it.position }.map { it.documentId.value }
    }

    private val screenScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Collects [flow] as the screen does while it is shown. */
    fun collect(flow: Flow<*>) {
        screenScope.launch { flow.collect {} }
    }

    /** Runs the main looper (where view models launch) until [get] gives a value. */
    fun <T : Any> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    fun close() {
        TestWorkManager.uninstall()
        screenScope.cancel()
        userDataDatabaseWrapper.closeDatabase()
        appDatabaseWrapper.closeDatabase()
        catalogDatabaseRepository.closeAllDatabases()
        server.close()
        annotationServer.close()
    }
}
