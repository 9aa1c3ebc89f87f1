package org.valnoria.ldsaccount.ux.okta

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsaccount.model.domain.ChurchAccountId
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsmusic.TestAndroidKeyStore
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorProviderType
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsaccount.okta.prefs.OauthPrefs
import org.valnoria.ldsaccount.ui.compose.shared.SignInNavigationAction
import org.valnoria.ldsaccount.ux.okta.screens.SignInMfaTotpRoute
import org.valnoria.ldsaccount.ux.okta.screens.SignInPasswordRoute
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.stubs.signin.SignInServer

@RunWith(ProgramTestRunner::class)
class SignInViewModelTest {
    private lateinit var server: SignInServer
    private lateinit var manager: AuthenticationManager

    @Before
    fun setUp() {
        // The key store goes in before AuthenticationManager is built, because the encrypted token
        // store asks it for its master key.
        TestAndroidKeyStore.install()
        // Clears the shared prefs instance, so the manager built below does not start from one an
        // earlier test left set.
        OauthPrefs.INSTANCE = null
        val application = RuntimeEnvironment.getApplication()
        TestDevice.online(application)

        server = SignInServer().start()
        SignInViewModel.legalDatesUrl = server.legalDatesUrl
        // The tests submit this account's username, password and one-time code; the failure tests
        // send a different password or code.
        server.addAccount(SignInServer.Account("ann", "secret", churchAccountId = "42", displayName = "Ann", oneTimeCode = "123456"))
        manager = AuthenticationManager(
            application,
            OauthConfiguration.ProdWithCmisId.copy(baseUri = server.baseUri, discoveryUri = server.discoveryUri),
        )
    }

    @After
    fun tearDown() = server.close()

    /**
     * Every call gives a new view model, and each one shares the single manager from setUp.
     */
    private fun viewModel() = SignInViewModel(RuntimeEnvironment.getApplication()).also { it.authenticationManager = manager }

    /** Runs the main looper until the condition holds; the view model's network calls run on IO. */
    private fun awaitUntil(condition: () -> Boolean) {
        TestDevice.idleUntil({ "timed out" }, seconds = 20, done = condition)
    }

    @Test
    fun signInWithPasswordAndOneTimeCodeThenRefreshThenSignOut() = runBlocking {
        val viewModel = viewModel()

        // The username step navigates at once, so the route is asserted without waiting.
        viewModel.onSubmitUsername("ann")
        assertEquals(SignInNavigationAction.Navigate(SignInPasswordRoute), viewModel.signInNavigationAction.value)

        viewModel.onSubmitPassword("secret")
        val totpRoute = SignInNavigationAction.Navigate(SignInMfaTotpRoute(OktaAuthNFactorType.TOKEN_SOFTWARE_TOTP, OktaAuthNFactorProviderType.GOOGLE))
        // The password check runs on IO, so the test waits for the software TOTP route the
        // account's second factor leads to.
        awaitUntil { viewModel.signInNavigationAction.value == totpRoute }

        viewModel.onVerify(OktaAuthNFactorType.TOKEN_SOFTWARE_TOTP, "123456")
        var event: SignInViewModel.Event? = null
        // The assignment inside the lambda keeps the event, since tryReceive takes it out of the
        // channel; a non-null event ends the wait.
        awaitUntil { event = viewModel.eventChannel.tryReceive().getOrNull(); event != null }
        assertEquals(SignInViewModel.Event.SignInSuccess, event)

        // "42" is the churchAccountId the account was given in setUp.
        val account = ChurchAccountId("42")
        assertEquals("ann", manager.getUsername())
        assertEquals("Ann", manager.getUserDisplayName()?.value)
        val firstToken = manager.getUserToken(account)
        assertNotNull(firstToken)

        // with the access token gone, the next call refreshes it with the stored refresh token
        manager.oauthPrefs.saveStringPrefOrRemove(manager.oauthPrefs.getChurchAccountIdKeys(account).accessToken, null)
        val refreshedToken = manager.getUserToken(account)
        assertNotNull(refreshedToken)
        assertNotEquals(firstToken, refreshedToken)
        // tokenGrants counts grants by grant type, so exactly one refresh_token grant shows that
        // the second getUserToken refreshed once.
        assertEquals(1, server.tokenGrants["refresh_token"])

        // After signOut, the username is gone and the session counts as expired.
        manager.signOut()
        assertNull(manager.getUsername())
        assertTrue(manager.isSignInSessionExpired())
    }

    @Test
    fun theNoticeCarriesTheServedDates() {
        val notice = viewModel().legalTextFlow
        awaitUntil { notice.value.text.isNotEmpty() }
        assertEquals("By signing in, you agree to the Terms of Use (updated January 1, 2024) and the Privacy Policy (updated February 1, 2024).", notice.value.text)
    }

    @Test
    fun wrongPasswordShowsThePasswordError() {
        val viewModel = viewModel()
        viewModel.onSubmitUsername("ann")
        viewModel.onSubmitPassword("wrong")
        // The test waits both for an error and for the two-step flag to drop, so the checks run
        // after the request has ended rather than during it.
        awaitUntil { viewModel.passwordErrorFlow.value != null && !viewModel.twoStepInProgressFlow.value }
        // A rejected password leaves the navigation on the password route.
        assertEquals(SignInNavigationAction.Navigate(SignInPasswordRoute), viewModel.signInNavigationAction.value)
        assertNull(viewModel.eventChannel.tryReceive().getOrNull())
    }

    @Test
    fun wrongCodeShowsTheVerificationError() {
        val viewModel = viewModel()
        viewModel.onSubmitUsername("ann")
        viewModel.onSubmitPassword("secret")
        // The test waits until the password step's result is held, so that the code below verifies
        // against it.
        awaitUntil { viewModel.signInNavigationAction.value is SignInNavigationAction.Navigate && viewModel.currentSignInResult != null }
        viewModel.onVerify(OktaAuthNFactorType.TOKEN_SOFTWARE_TOTP, "000000")
        // A wrong code ends in a dialog state, with no event sent on the channel.
        awaitUntil { viewModel.dialogUiStateFlow.value != null }
        assertNull(viewModel.eventChannel.tryReceive().getOrNull())
    }
}
