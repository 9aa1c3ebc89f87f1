package org.valnoria.ldsmusic.ux.catalogs

import android.app.Application
import android.app.DownloadManager
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.File
import java.lang.reflect.Proxy
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.tukaani.xz.XZInputStream
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.okta.TestAndroidKeyStore
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.GetAudioItemUseCase
import org.valnoria.ldsmusic.domain.DownloadCancelUseCase
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.DownloadSongUseCase
import org.valnoria.ldsmusic.domain.IfNetworkAvailableUseCase
import org.valnoria.ldsmusic.domain.PlayLastUseCase
import org.valnoria.ldsmusic.domain.PlayNextUseCase
import org.valnoria.ldsmusic.domain.PlaySongUseCase
import org.valnoria.ldsmusic.domain.SelectItemMediaTypeUseCase
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicViewModel
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlayAllUseCase
import org.valnoria.ldsmusic.domain.PlayPagedItemsUseCase
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.datastore.DevPreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.model.db.userdata.UserDataDatabaseWrapper
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRemoteDataSource
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.model.webservice.WebServiceModule
import org.valnoria.ldsmusic.model.webservice.WebServiceModule_ProvideStandardClientFactory
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.ldsmusic.model.webservice.playlist.AnnotationPlaylistService
import org.valnoria.ldsmusic.sync.PlaylistSync
import org.valnoria.ldsmusic.sync.PlaylistSyncProcessor
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsRoute
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsViewModel
import org.valnoria.ldsmusic.ux.songlist.SongListRoute
import org.valnoria.ldsmusic.ux.topics.GetTopicScreenUiStateUseCase
import org.valnoria.ldsmusic.ux.topics.TopicsViewModel
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicRoute
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.navigation.NavigationAction
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.stubs.content.CatalogBuilder
import org.valnoria.stubs.content.ContentServer

/**
 * Browsing the stand-in's English catalog through the app's view models: the library, a folder,
 * the topics and a topic's songs.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryBrowsingTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val analytics = object : Analytics {
        override fun logEvent(name: String) {}
        override fun logEvent(name: String, params: MutableMap<Any?, Any?>) {}
        override fun logLastEvent(params: LinkedHashMap<Any?, Any?>) {}
        override fun logScreen(name: String) {}
    }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // Remote Config, built below, needs Firebase
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(
                application,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build(),
            )
        }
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
    private val settingsRepository =
        SettingsRepository(scope, DevicePreferenceDataSource(application), UserPreferenceDataSource(application))
    private val appDatabaseWrapper = AppDatabaseWrapper(application, settingsRepository, catalogRepository)
    private val module = WebServiceModule()
    // The web services are built against the content server's address; the view models here call none
    private val server = ContentServer().start()
    private val devPreferenceDataSource = DevPreferenceDataSource(application).also {
        ContentServerType.MCMS_TEST.baseUrl = server.baseUrl
        runBlocking { it.contentServerTypePref.setValue(ContentServerType.MCMS_TEST) }
    }
    private val remoteConfig = RemoteConfig(DevSettingsRepository(application, scope, devPreferenceDataSource), Json)
    private val catalogService = module.provideCatalogService(WebServiceModule_ProvideStandardClientFactory.provideStandardClient(module), Json { ignoreUnknownKeys = true }, remoteConfig)
    private val catalogServiceUtil = CatalogServiceUtil(remoteConfig, catalogService)
    private val networkUtil = NetworkUtil(application.getSystemService(ConnectivityManager::class.java)!!)
    private val workScheduler = WorkScheduler(application)
    private val downloadedCatalogRepository = DownloadedCatalogRepository(appDatabaseWrapper, Dispatchers.IO)
    private val languageRepository = LanguageRepository(
        appDatabaseWrapper, catalogServiceUtil, settingsRepository, LanguageRemoteDataSource(remoteConfig, catalogService), networkUtil,
    )
    private val assetsUtil = AssetsUtil(
        appDatabaseWrapper, application, catalogDatabaseRepository, catalogRepository, catalogServiceUtil,
        downloadedCatalogRepository, FileSystem.SYSTEM, fileUtil, module.getDefaultClient(), languageRepository,
        networkUtil, settingsRepository, workScheduler,
    )
    private val userDataDatabaseWrapper = UserDataDatabaseWrapper(assetsUtil, application, catalogDatabaseRepository, Json, settingsRepository)

    init {
        TestWorkManager.install(application)
        TestAndroidKeyStore.install()
        // The stand-in's English catalog, installed where the app keeps its catalogs
        val catalogDir = File(ContentServer.findDataDir(), "catalog")
        val catalog = CatalogBuilder(File(catalogDir, "schema.sql").readText(), application.cacheDir)
            .build("eng", File(catalogDir, "eng.sql").readText(), "http://localhost/", emptyMap())
        XZInputStream(catalog.xz.inputStream()).use { input ->
            fileUtil.getCatalogDatabaseFile("eng").toFile().outputStream().use { input.copyTo(it) }
        }
    }

    @After
    fun close() {
        TestWorkManager.uninstall()
        scope.cancel()
        userDataDatabaseWrapper.closeDatabase()
        appDatabaseWrapper.closeDatabase()
        catalogDatabaseRepository.closeAllDatabases()
        server.close()
    }

    /** Subscribes to the state (its flows run while watched) and runs the main looper until it holds. */
    private fun <T> StateFlow<T>.awaitValue(condition: (T) -> Boolean): T {
        val watcher = CoroutineScope(Dispatchers.Main).launch { collect {} }
        val end = System.currentTimeMillis() + 20_000
        while (!condition(value)) {
            check(System.currentTimeMillis() < end) { "timed out at $value" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        watcher.cancel()
        return value
    }

    private fun List<ListElement>.labels() = map {
        when (it) {
            is ListElement.Header -> "# ${it.label}"
            is ListElement.Item<*> -> when (val obj = it.obj) {
                is CatalogFolderItemView -> obj.title
                is Topic -> obj.name.value
                else -> obj.toString()
            }
        }
    }

    @Test
    fun libraryShowsTheTopFolderAndOpensIt() {
        val playlistRepository = PlaylistRepository(userDataDatabaseWrapper, analytics, workScheduler)
        val playlistSync = PlaylistSync(
            AnnotationPlaylistService(module.getDefaultClient()), fileUtil,
            PlaylistSyncProcessor(playlistRepository, settingsRepository, catalogRepository, downloadedCatalogRepository, assetsUtil),
            settingsRepository, Dispatchers.IO,
        )
        val authenticationManager = AuthenticationManager(application, OauthConfiguration.ProdWithCmisId)
        val accountUtil = AccountUtil(application, scope, analytics, authenticationManager, settingsRepository, playlistRepository, playlistSync)
        val model = CatalogsViewModel(
            analytics,
            InstallCatalogWhenNeededUseCase(scope, assetsUtil, downloadedCatalogRepository, languageRepository),
            remoteConfig,
            SavedStateHandle(),
            settingsRepository,
            GetCatalogsUiStateUseCase(analytics, assetsUtil, catalogRepository, accountUtil, settingsRepository, workScheduler),
        )

        val list = model.uiState.catalogListFlow.awaitValue { it.isNotEmpty() }
        assertEquals(listOf("# ", "Music"), list.labels())

        model.uiState.onCatalogClicked((list[1] as ListElement.Item<*>).obj as CatalogFolderItemView)
        assertEquals(
            NavigationAction.Navigate(CatalogItemsRoute(LegacyLocaleCode("eng"), CatalogFolderId("music"))),
            model.navigationActionFlow.value,
        )
    }

    @Test
    fun folderListsItsPublicationsAndOpensOne() {
        val appDataRepository = AppDataRepository(
            appDatabaseWrapper, catalogRepository, DownloadManagerHelper(application.getSystemService(DownloadManager::class.java)!!), FileSystem.SYSTEM, fileUtil,
        )
        catalogRepository.appDataRepository = appDataRepository
        // Nothing is played here; the player's flows stand empty
        val playerApi = Proxy.newProxyInstance(PlayerApi::class.java.classLoader, arrayOf(PlayerApi::class.java)) { _, method, _ ->
            if (StateFlow::class.java.isAssignableFrom(method.returnType)) MutableStateFlow(null) else null
        } as PlayerApi
        val queue = PagerQueueRepository(catalogDatabaseRepository, playerApi)
        val getAudioItem = GetAudioItemUseCase(appDataRepository, application, catalogRepository)
        val model = CatalogItemsViewModel(
            analytics, catalogRepository,
            InstallCatalogWhenNeededUseCase(scope, assetsUtil, downloadedCatalogRepository, languageRepository),
            languageRepository,
            PlayAllUseCase(catalogRepository, getAudioItem, playerApi, queue, PlayPagedItemsUseCase(scope, Dispatchers.Main, catalogRepository, playerApi, queue)),
            SavedStateHandle(mapOf("lang" to "eng", "catalogId" to "music")),
            settingsRepository,
            playerApi,
        )

        val list = model.uiState.catalogListFlow.awaitValue { it.isNotEmpty() }
        assertEquals(listOf("# ", "Hymns", "Children's Songs"), list.labels())

        model.uiState.onCatalogItemClicked((list[1] as ListElement.Item<*>).obj as CatalogFolderItemView)
        assertEquals(
            NavigationAction.Navigate(SongListRoute(LegacyLocaleCode("eng"), PublicationId("eng-hymns"))),
            model.navigationActionFlow.value,
        )
    }

    @Test
    fun topicsAreListedFilteredAndOpened() {
        val model = TopicsViewModel(analytics, settingsRepository, GetTopicScreenUiStateUseCase(catalogRepository))
        val uiState = model.uiState

        assertEquals(
            listOf("# D", "Day and Night", "# P", "Praise"),
            uiState.topicListFlow.awaitValue { it.isNotEmpty() }.labels(),
        )
        // A filter drops the section headers
        uiState.onQueryChanged("pra")
        assertEquals(listOf("Praise"), uiState.topicListFlow.awaitValue { it.size == 1 }.labels())

        uiState.onTopicSelected(TopicId("eng-topic-praise"))
        assertEquals(
            NavigationAction.Navigate(SongsByTopicRoute(LegacyLocaleCode("eng"), TopicId("eng-topic-praise"))),
            model.navigationActionFlow.value,
        )
    }

    @Test
    fun topicListsItsSongs() {
        val appDataRepository = AppDataRepository(
            appDatabaseWrapper, catalogRepository, DownloadManagerHelper(application.getSystemService(DownloadManager::class.java)!!), FileSystem.SYSTEM, fileUtil,
        )
        catalogRepository.appDataRepository = appDataRepository
        val playerApi = Proxy.newProxyInstance(PlayerApi::class.java.classLoader, arrayOf(PlayerApi::class.java)) { _, method, _ ->
            if (StateFlow::class.java.isAssignableFrom(method.returnType)) MutableStateFlow(null) else null
        } as PlayerApi
        val queue = PagerQueueRepository(catalogDatabaseRepository, playerApi)
        val getAudioItem = GetAudioItemUseCase(appDataRepository, application, catalogRepository)
        val selectType = SelectItemMediaTypeUseCase(catalogRepository)
        val model = SongsByTopicViewModel(
            analytics, playerApi, appDataRepository, catalogRepository,
            DownloadRemoveUseCase(scope, appDataRepository, appDataRepository),
            DownloadSongUseCase(catalogRepository, fileUtil, appDataRepository, workScheduler, IfNetworkAvailableUseCase(Dispatchers.Main, networkUtil)),
            DownloadCancelUseCase(appDataRepository, workScheduler), languageRepository,
            PlayAllUseCase(catalogRepository, getAudioItem, playerApi, queue, PlayPagedItemsUseCase(scope, Dispatchers.Main, catalogRepository, playerApi, queue)),
            PlayLastUseCase(scope, getAudioItem, playerApi, selectType, queue),
            PlayNextUseCase(scope, getAudioItem, playerApi, selectType, queue),
            PlaySongUseCase(scope, catalogRepository, getAudioItem, playerApi, queue, selectType),
            SavedStateHandle(mapOf("locale" to "eng", "topicId" to "eng-topic-day")),
            selectType, settingsRepository,
            AudioTypesFilterChipsUseCase(application, catalogRepository),
            FeaturesFilterChipsUserCase(application, catalogRepository, getAudioItem),
        )

        assertEquals("Day and Night", model.uiState.title.awaitValue { it.value != "-" }.value)
        val songs = model.uiState.songsList.awaitValue { it.isNotEmpty() }
        assertEquals(listOf("Morning Song", "Evening Song"), songs.map { it.title.value })
    }
}
