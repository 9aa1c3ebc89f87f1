/*
 * Runs SettingsViewModel on real repositories over test storage and content, with an account built
 * on a local sign-in server and a playlist sync built the same way AccountUtil and the view model
 * receive it. The init block sets the key store, the cleared OauthPrefs singleton and the server
 * addresses before it constructs AuthenticationManager, and only then builds AccountUtil and the
 * model. Repository writes run in a scope whose parent job is `writes`, so awaitWrites can join
 * them before a stored value is read back, while awaitValue polls a read until it matches. Each
 * test calls the uiState callbacks as the screen would and checks both the state flows and what
 * the repositories stored.
 */
package org.valnoria.ldsmusic.ux.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import android.app.Activity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.ux.startup.StartupActivity
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState
import org.valnoria.ldsmusic.NoAnalytics
import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.TestStorage
import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsmusic.TestAndroidKeyStore
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsaccount.okta.prefs.OauthPrefs
import org.valnoria.ldsaccount.ui.compose.shared.SignInNavigationAction
import org.valnoria.ldsaccount.ux.okta.SignInViewModel
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogUiState
import org.valnoria.stubs.signin.SignInServer
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.ldsmusic.model.prefs.AnnotationServerType
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.webservice.playlist.AnnotationPlaylistService
import org.valnoria.ldsmusic.sync.PlaylistSync
import org.valnoria.ldsmusic.sync.PlaylistSyncProcessor
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogUiState

/** The settings screen's view model on the app's repositories, built as the app's component builds them. */
@RunWith(ProgramTestRunner::class)
class SettingsViewModelTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Parent job of every write launched in `scope`; as a SupervisorJob, one failing write does
     * not cancel the others, and awaitWrites joins its children.
     */
    private val writes = SupervisorJob()
    private val scope = CoroutineScope(writes + Dispatchers.IO)
    private val storage = TestStorage(application, scope)
    private val settingsRepository = storage.settingsRepository
    // The content server's address is a setting; nothing is fetched here
    private val content = TestContent(storage, "http://localhost")
    private val devSettingsRepository = content.devSettingsRepository
    /**
     * Assigned in init, after the sign-in server and AuthenticationManager it depends on exist.
     */
    private val model: SettingsViewModel
    /**
     * Started when the test instance is built and closed in close, so every test gets its own
     * server.
     */
    private val signInServer = SignInServer().start()
    private val authenticationManager: AuthenticationManager

    init {
        // The test key store is installed before any account code is built below.
        TestAndroidKeyStore.install()
        // The OauthPrefs singleton is set back to null before AuthenticationManager is
        // constructed.
        OauthPrefs.INSTANCE = null
        // The account's sign-in server is the stand-in, at the sign-in and legal dates address settings
        signInServer.addAccount(SignInServer.Account("ann", "secret", churchAccountId = "42", displayName = "Ann", oneTimeCode = "123456"))
        // These addresses must be set before AuthenticationManager is built on the next lines.
        OauthConfiguration.baseUrl = signInServer.baseUri
        SignInViewModel.legalDatesUrl = signInServer.legalDatesUrl
        // One instance is shared: AccountUtil receives it, and the sign-in test hands it to its
        // SignInViewModel, so a sign-in made there is the one the settings screen reads.
        authenticationManager = AuthenticationManager(application, OauthConfiguration.ProdWithCmisId)
        val assetsUtil = content.assetsUtil
        // Built over the same user-data database and work scheduler the content setup uses, then
        // shared by the sync processor and AccountUtil.
        val playlistRepository = PlaylistRepository(content.userDataDatabaseWrapper, NoAnalytics, content.workScheduler)
        val playlistSync = PlaylistSync(
            AnnotationPlaylistService(content.module.getDefaultClient()), storage.fileUtil,
            PlaylistSyncProcessor(playlistRepository, settingsRepository, storage.catalogRepository, content.downloadedCatalogRepository, assetsUtil),
            settingsRepository, Dispatchers.IO,
        )
        val accountUtil = AccountUtil(
            application, scope, NoAnalytics, authenticationManager,
            settingsRepository, playlistRepository, playlistSync,
        )
        // The model gets the same settingsRepository and devSettingsRepository the tests later
        // read back to check what was stored.
        model = SettingsViewModel(
            NoAnalytics, accountUtil, application, assetsUtil, devSettingsRepository, content.languageRepository, content.remoteConfig, settingsRepository, playlistSync,
        )
    }

    @After
    fun close() {
        // The view model ends its work as its screen's would when cleared, before the databases close
        model.viewModelScope.cancel()
        // Storage closes after the view model scope is cancelled, and the server closes last.
        storage.close()
        signInServer.close()
    }

    /**
     * Joins each child of `writes` present when the loop runs, and fails with a timeout if they
     * take longer than 5 seconds in all.
     */
    private fun awaitWrites() = runBlocking { withTimeout(5_000) { writes.children.forEach { it.join() } } }

    /**
     * Polls read() on the test clock for up to 20 seconds until it equals expected; on failure the
     * message reports the last value read.
     */
    private fun <T> awaitValue(read: () -> T, expected: T) {
        TestDevice.idleUntil({ "still ${read()}" }, seconds = 20) { read() == expected }
    }

    @Test
    fun closingTheDisplayOptionsBannerIsKept() {
        val ui = model.uiState
        // The screen collects the flag while it is shown
        CoroutineScope(Dispatchers.Main).launch { ui.showDisplayOptionBannerFlow.collect {} }
        // On fresh storage the banner starts shown, and the flow only reports that once it is
        // collected.
        awaitValue({ ui.showDisplayOptionBannerFlow.value }, true)

        ui.onCloseDisplayOptionBanner()
        awaitValue({ ui.showDisplayOptionBannerFlow.value }, false)
        // The stored write runs in `scope`, so it is joined before the repository is read; the
        // flow's false alone only shows the in-memory state.
        awaitWrites()
        // The closed banner is stored, not only shown
        assertFalse(runBlocking { settingsRepository.showDisplayOptionsBanner.first() })
    }

    @Test
    fun pickingAnAnnotationServerStoresItAndClosesTheDialog() {
        val ui = model.uiState
        // Opening the dialog puts a RadioDialogUiState on dialogUiStateFlow; the cast fails if
        // another dialog type appears.
        ui.onChangeAnnotationServerTypeClicked()
        @Suppress("UNCHECKED_CAST")
        val dialog = ui.dialogUiStateFlow.value as RadioDialogUiState<AnnotationServerType>
        // The dialog offers every AnnotationServerType entry, in declaration order.
        assertEquals(AnnotationServerType.entries, dialog.items.items.map { it.item })

        // Confirming clears the dialog at once, while the stored server type is written later,
        // hence awaitValue rather than a plain read.
        dialog.onConfirm!!(AnnotationServerType.STAGE)
        assertNull(ui.dialogUiStateFlow.value)
        awaitValue({ runBlocking { devSettingsRepository.annotationServerTypeFlow.first() } }, AnnotationServerType.STAGE)
    }

    @Test
    fun switchingTheContentServerClearsTheDownloadsAndStartsTheAppAgain() {
        // A file in the audio directory stands for a downloaded song so its deletion can be
        // checked.
        val audio = storage.fileUtil.getDirectory("audio").toFile().apply { mkdirs() }.resolve("eng-1-vocal.ogg").apply { writeText("ogg") }
        // The flag is set true first so the reset to false after the switch is observable.
        settingsRepository.setInitialContentDownloadedAsync(true)
        awaitValue({ runBlocking { settingsRepository.initialContentDownloadedFlow.first() } }, true)
        // A live activity is passed in because the switch finishes it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ui = model.uiState
        // The current server type, used to show the first confirmation changes nothing.
        val lane = runBlocking { devSettingsRepository.contentServerTypeFlow.first() }
        ui.onChangeContentServerTypeClicked(activity)
        @Suppress("UNCHECKED_CAST")
        (ui.dialogUiStateFlow.value as RadioDialogUiState<ContentServerType>).onConfirm!!(ContentServerType.MCMS_STAGE)
        // Nothing changes until the restart is confirmed
        assertEquals(lane, runBlocking { devSettingsRepository.contentServerTypeFlow.first() })
        (ui.dialogUiStateFlow.value as MessageDialogUiState).onConfirm!!(Unit)

        // After the restart is confirmed: the new server type is stored, the initial-content flag
        // is reset, the audio file is gone, StartupActivity is started from the application and
        // the old activity is finishing.
        awaitValue({ runBlocking { devSettingsRepository.contentServerTypeFlow.first() } }, ContentServerType.MCMS_STAGE)
        awaitValue({ runBlocking { settingsRepository.initialContentDownloadedFlow.first() } }, false)
        assertFalse(audio.exists())
        assertEquals(StartupActivity::class.java.name, shadowOf(application).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signingInFromTheAccountRowAsksForTheSignInScreen() {
        val ui = model.uiState
        // The sign-in request starts false; onSignInReset clears it at once, so no wait is needed
        // after it.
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
        // Before any sign-in the account row reports signed out.
        awaitValue({ ui.accountSettingsStateFlow.value.isSignedIn }, false)
        // The device is marked online before the sign-in calls reach the server.
        TestDevice.online(application)
        // The sign-in screen: username, password and one-time code
        val signIn = SignInViewModel(application).also { it.authenticationManager = authenticationManager }
        signIn.onSubmitUsername("ann")
        signIn.onSubmitPassword("secret")
        // Waits until the password step has produced both a navigation action and a sign-in result
        // before the one-time code is verified.
        awaitValue({ signIn.signInNavigationAction.value is SignInNavigationAction.Navigate && signIn.currentSignInResult != null }, true)
        signIn.onVerify(OktaAuthNFactorType.TOKEN_SOFTWARE_TOTP, "123456")
        // tryReceive consumes an event from the channel; any event ends the wait.
        awaitValue({ signIn.eventChannel.tryReceive().getOrNull() != null }, true)

        // Its result reaches the settings screen, whose account row shows who is signed in
        ui.onSignInSuccessful()
        // The primary text is built from the account's display name and username as registered on
        // the server, here "Ann (ann)".
        awaitValue({ ui.accountSettingsStateFlow.value.primaryText }, "Ann (ann)")
        ui.onSignOut()
        (ui.dialogUiStateFlow.value as MenuOptionsDialogUiState).options.single().onClick()
        awaitValue({ ui.accountSettingsStateFlow.value.isSignedIn }, false)
        // Signing out also clears the username held by the shared AuthenticationManager.
        assertNull(runBlocking { authenticationManager.getUsername() })
    }
}
