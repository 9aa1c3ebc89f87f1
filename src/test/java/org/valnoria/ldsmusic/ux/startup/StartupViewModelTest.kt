package org.valnoria.ldsmusic.ux.startup

import android.app.Application
import android.app.DownloadManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.valnoria.ldsmusic.download.SMDownloadManager
import org.valnoria.ldsmusic.model.datastore.DevPreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRemoteDataSource
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.model.webservice.WebServiceModule
import org.valnoria.ldsmusic.model.webservice.WebServiceModule_ProvideStandardClientFactory
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.util.CatalogUtil
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.util.StartupUtil
import org.valnoria.ldsmusic.util.StylesUpdateUtil
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.util.LdsTimeUtil
import org.valnoria.stubs.content.ContentServer
import org.valnoria.stubs.download.TransferringDownloadManager

/**
 * The start of the program through StartupViewModel, built as the app's component builds it, against
 * the content stand-in: the first catalog comes through the system DownloadManager (whose transfer
 * the TransferringDownloadManager stand-in performs).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TransferringDownloadManager::class])
class StartupViewModelTest {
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
    private val downloadedCatalogRepository = DownloadedCatalogRepository(appDatabaseWrapper, Dispatchers.IO)
    private val viewModel: StartupViewModel

    init {
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(
                application,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build(),
            )
        }
        TestWorkManager.install(application)
        val module = WebServiceModule()
        ContentServerType.MCMS_TEST.baseUrl = server.baseUrl
        val devPreferenceDataSource = DevPreferenceDataSource(application)
        runBlocking { devPreferenceDataSource.contentServerTypePref.setValue(ContentServerType.MCMS_TEST) }
        val devSettingsRepository = DevSettingsRepository(application, scope, devPreferenceDataSource)
        val remoteConfig = RemoteConfig(devSettingsRepository, Json)
        val catalogService = module.provideCatalogService(
            WebServiceModule_ProvideStandardClientFactory.provideStandardClient(module),
            Json { ignoreUnknownKeys = true },
            remoteConfig,
        )
        val catalogServiceUtil = CatalogServiceUtil(remoteConfig, catalogService)
        // The device is online
        val connectivityManager = application.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        val networkUtil = NetworkUtil(application.getSystemService(ConnectivityManager::class.java)!!)
        val workScheduler = WorkScheduler(application)
        val downloadManagerHelper = DownloadManagerHelper(application.getSystemService(DownloadManager::class.java)!!)
        val appDataRepository = AppDataRepository(appDatabaseWrapper, catalogRepository, downloadManagerHelper, FileSystem.SYSTEM, fileUtil)
        catalogRepository.appDataRepository = appDataRepository
        val languageRepository = LanguageRepository(
            appDatabaseWrapper, catalogServiceUtil, settingsRepository, LanguageRemoteDataSource(remoteConfig, catalogService), networkUtil,
        )
        val httpClient = module.getDefaultClient()
        val smDownloadManager = SMDownloadManager(
            application, appDataRepository, scope, catalogRepository, catalogServiceUtil, downloadManagerHelper,
            fileUtil, Dispatchers.Main, networkUtil, workScheduler,
        )
        viewModel = StartupViewModel(
            downloadManagerHelper,
            application,
            AssetsUtil(
                appDatabaseWrapper, application, catalogDatabaseRepository, catalogRepository, catalogServiceUtil,
                downloadedCatalogRepository, FileSystem.SYSTEM, fileUtil, httpClient, languageRepository, networkUtil,
                settingsRepository, workScheduler,
            ),
            catalogDatabaseRepository,
            catalogRepository,
            CatalogUtil(
                scope, appDataRepository, catalogRepository, catalogServiceUtil, smDownloadManager, Dispatchers.Default,
                FileSystem.SYSTEM, fileUtil, networkUtil, settingsRepository, workScheduler,
            ),
            downloadedCatalogRepository,
            Dispatchers.IO,
            languageRepository,
            settingsRepository,
            StartupUtil(
                settingsRepository,
                StylesUpdateUtil(
                    catalogServiceUtil, devSettingsRepository, FileSystem.SYSTEM, fileUtil, httpClient, networkUtil,
                    remoteConfig, settingsRepository,
                ),
                languageRepository,
                workScheduler,
            ),
            LdsTimeUtil(),
            workScheduler,
        )
    }

    @After
    fun close() {
        TestWorkManager.uninstall()
        appDatabaseWrapper.closeDatabase()
        catalogDatabaseRepository.closeAllDatabases()
        server.close()
    }

    private fun startup(): StartupViewModel.Event = runBlocking {
        viewModel.startup()
        withTimeout(60_000) { viewModel.eventFlow.filterNotNull().first() }
    }

    @Test
    fun startupInstallsTheCatalogThenGoesOnToMain() = runBlocking {
        assertEquals(StartupViewModel.Event.StartupSuccess, startup())
        assertTrue(downloadedCatalogRepository.isCatalogInstalled("eng"))
        assertTrue(catalogRepository.getAllLibraryCatalogFolderItemViewsFlow("eng").first().isNotEmpty())
        assertTrue(settingsRepository.initialContentDownloadedFlow.first())
    }

    @Test
    fun aPassedStopDateEndsStartupAtTheEndOfLifeScreen() = runBlocking {
        settingsRepository.setStopDate(LocalDate.now().minusDays(1))
        assertEquals(StartupViewModel.Event.EndOfLife, startup())
        assertFalse(downloadedCatalogRepository.isCatalogInstalled("eng"))
    }

    @Test
    fun aFailingContentServerShowsTheStartupErrorAndOkClosesTheApp() = runBlocking {
        server.close()
        val event = startup()
        assertTrue("$event", event is StartupViewModel.Event.ShowStartupError)
        val startupError = (event as StartupViewModel.Event.ShowStartupError).startupError
        assertTrue(startupError.message.isNotBlank())
        viewModel.onErrorMessageOKClicked(startupError)
        assertEquals(StartupViewModel.Event.CloseApp, viewModel.eventFlow.value)
    }
}
