package org.valnoria.ldsmusic.ux.settings

import org.valnoria.ldsmusic.TestDevice
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.okta.TestAndroidKeyStore
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsaccount.okta.prefs.OauthPrefs
import org.valnoria.ldsaccount.ui.compose.shared.SignInNavigationAction
import org.valnoria.ldsaccount.ux.okta.SignInViewModel
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogUiState
import org.valnoria.stubs.signin.SignInServer
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.ldsmusic.model.datastore.DevPreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.db.userdata.UserDataDatabaseWrapper
import org.valnoria.ldsmusic.model.prefs.AnnotationServerType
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
import org.valnoria.ldsmusic.sync.PlaylistSync
import org.valnoria.ldsmusic.sync.PlaylistSyncProcessor
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogUiState

/** The settings screen's view model on the app's repositories, built as the app's component builds them. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val writes = SupervisorJob()
    private val scope = CoroutineScope(writes + Dispatchers.IO)
    private val settingsRepository = SettingsRepository(scope, DevicePreferenceDataSource(application), UserPreferenceDataSource(application))
    private val devSettingsRepository = DevSettingsRepository(application, scope, DevPreferenceDataSource(application))
    private val analytics = object : Analytics {
        override fun logEvent(name: String) {}
        override fun logEvent(name: String, params: MutableMap<Any?, Any?>?) {}
        override fun logLastEvent(params: LinkedHashMap<Any?, Any?>?) {}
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
    private val appDatabaseWrapper = AppDatabaseWrapper(application, settingsRepository, catalogRepository)
    private val model: SettingsViewModel
    private val signInServer = SignInServer().start()
    private val authenticationManager: AuthenticationManager

    init {
        TestAndroidKeyStore.install()
        OauthPrefs.INSTANCE = null
        // The account's sign-in server is the stand-in
        signInServer.addAccount(SignInServer.Account("ann", "secret", churchAccountId = "42", displayName = "Ann", oneTimeCode = "123456"))
        authenticationManager = AuthenticationManager(
            application, OauthConfiguration.ProdWithCmisId.copy(baseUri = signInServer.baseUri, discoveryUri = signInServer.discoveryUri),
        )
        TestDevice.firebase(application)
        // The content server's address is a setting; nothing is fetched here
        ContentServerType.MCMS_PROD.baseUrl = "http://localhost"
        val module = WebServiceModule()
        val remoteConfig = RemoteConfig(devSettingsRepository, Json)
        val catalogService = module.provideCatalogService(
            WebServiceModule_ProvideStandardClientFactory.provideStandardClient(module),
            Json { ignoreUnknownKeys = true },
            remoteConfig,
        )
        val catalogServiceUtil = CatalogServiceUtil(remoteConfig, catalogService)
        val networkUtil = NetworkUtil(application.getSystemService(ConnectivityManager::class.java)!!)
        val workScheduler = WorkScheduler(application)
        val downloadedCatalogRepository = DownloadedCatalogRepository(appDatabaseWrapper, Dispatchers.IO)
        val languageRepository = LanguageRepository(
            appDatabaseWrapper, catalogServiceUtil, settingsRepository, LanguageRemoteDataSource(remoteConfig, catalogService), networkUtil,
        )
        val assetsUtil = AssetsUtil(
            appDatabaseWrapper, application, catalogDatabaseRepository, catalogRepository, catalogServiceUtil, downloadedCatalogRepository,
            FileSystem.SYSTEM, fileUtil, module.getDefaultClient(), languageRepository, networkUtil, settingsRepository, workScheduler,
        )
        val playlistRepository = PlaylistRepository(
            UserDataDatabaseWrapper(assetsUtil, application, catalogDatabaseRepository, Json, settingsRepository), analytics, workScheduler,
        )
        val playlistSync = PlaylistSync(
            AnnotationPlaylistService(module.getDefaultClient()), fileUtil,
            PlaylistSyncProcessor(playlistRepository, settingsRepository, catalogRepository, downloadedCatalogRepository, assetsUtil),
            settingsRepository, Dispatchers.IO,
        )
        val accountUtil = AccountUtil(
            application, scope, analytics, authenticationManager,
            settingsRepository, playlistRepository, playlistSync,
        )
        model = SettingsViewModel(
            analytics, accountUtil, application, assetsUtil, devSettingsRepository, languageRepository, remoteConfig, settingsRepository, playlistSync,
        )
    }

    @After
    fun close() {
        appDatabaseWrapper.closeDatabase()
        signInServer.close()
    }

    private fun awaitWrites() = runBlocking { withTimeout(5_000) { writes.children.forEach { it.join() } } }

    private fun <T> awaitValue(read: () -> T, expected: T) {
        val end = System.currentTimeMillis() + 20_000
        while (read() != expected) {
            check(System.currentTimeMillis() < end) { "still ${read()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun closingTheDisplayOptionsBannerIsKept() {
        val ui = model.uiState
        // The screen collects the flag while it is shown
        CoroutineScope(Dispatchers.Main).launch { ui.showDisplayOptionBannerFlow.collect {} }
        awaitValue({ ui.showDisplayOptionBannerFlow.value }, true)

        ui.onCloseDisplayOptionBanner()
        awaitValue({ ui.showDisplayOptionBannerFlow.value }, false)
        awaitWrites()
        // The closed banner is stored, not only shown
        assertFalse(runBlocking { settingsRepository.showDisplayOptionsBanner.first() })
    }

    @Test
    fun pickingAnAnnotationServerStoresItAndClosesTheDialog() {
        val ui = model.uiState
        ui.onChangeAnnotationServerTypeClicked()
        @Suppress("UNCHECKED_CAST")
        val dialog = ui.dialogUiStateFlow.value as RadioDialogUiState<AnnotationServerType>
        assertEquals(AnnotationServerType.entries, dialog.items.items.map { it.item })

        dialog.onConfirm!!(AnnotationServerType.STAGE)
        assertNull(ui.dialogUiStateFlow.value)
        awaitValue({ runBlocking { devSettingsRepository.annotationServerTypeFlow.first() } }, AnnotationServerType.STAGE)
    }

    @Test
    fun signingInFromTheAccountRowAsksForTheSignInScreen() {
        val ui = model.uiState
        assertFalse(ui.showSignInFlow.value)
        ui.onSignInClicked()
        awaitValue({ ui.showSignInFlow.value }, true)
        ui.onSignInReset()
        assertFalse(ui.showSignInFlow.value)
    }

    @Test
    fun theAccountRowShowsTheSignedInNameUntilSignOut() {
        val ui = model.uiState
        CoroutineScope(Dispatchers.Main).launch { ui.accountSettingsStateFlow.collect {} }
        awaitValue({ ui.accountSettingsStateFlow.value.isSignedIn }, false)
        val connectivityManager = application.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        // The sign-in screen: username, password and one-time code
        val signIn = SignInViewModel(application).also { it.authenticationManager = authenticationManager }
        signIn.onSubmitUsername("ann")
        signIn.onSubmitPassword("secret")
        awaitValue({ signIn.signInNavigationAction.value is SignInNavigationAction.Navigate && signIn.currentSignInResult != null }, true)
        signIn.onVerify(OktaAuthNFactorType.TOKEN_SOFTWARE_TOTP, "123456")
        awaitValue({ signIn.eventChannel.tryReceive().getOrNull() != null }, true)

        // Its result reaches the settings screen, whose account row shows who is signed in
        ui.onSignInSuccessful()
        awaitValue({ ui.accountSettingsStateFlow.value.primaryText }, "Ann (ann)")
        ui.onSignOut()
        (ui.dialogUiStateFlow.value as MenuOptionsDialogUiState).options.single().onClick()
        awaitValue({ ui.accountSettingsStateFlow.value.isSignedIn }, false)
        assertNull(runBlocking { authenticationManager.getUsername() })
    }
}
