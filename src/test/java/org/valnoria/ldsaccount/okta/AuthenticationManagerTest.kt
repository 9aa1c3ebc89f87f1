/*
 * Tests sign-in and sign-out through AuthenticationManager on the Robolectric application. Before
 * each test a test Android key store is installed and the OauthPrefs singleton is reset. Both
 * tests store the same token response for user ann, whose access token carries a JWT-shaped
 * payload naming account 42. They then check the sign-in state in the manager's oauthPrefs and
 * what sign-out removes.
 */
package org.valnoria.ldsaccount.okta

import org.robolectric.RuntimeEnvironment
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.valnoria.ldsaccount.model.domain.ChurchAccountId
import org.valnoria.ldsaccount.model.domain.Username
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsaccount.okta.dto.TokenResponseDto
import org.valnoria.ldsaccount.okta.prefs.OauthPrefs
import org.valnoria.ldsaccount.okta.prefs.getSignInState
import org.valnoria.ldsmusic.TestAndroidKeyStore

@RunWith(ProgramTestRunner::class)
class AuthenticationManagerTest {
    /**
     * Matches the churchAccountId inside the token payload, so lookups by this id reach the stored
     * account.
     */
    private val churchAccountId = ChurchAccountId("42")

    // an access token whose JWT payload names the account
    private val tokenResponse = TokenResponseDto(
        accessToken = "h." + Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"churchAccountId":"42","displayName":"Ann","email":"ann@example.org"}""".toByteArray()) + ".s",
        refreshToken = "refresh-1",
        expiresIn = 3600,
    )

    @Before
    fun setUp() {
        // The key store is installed before any prefs are built. Clearing INSTANCE keeps each new
        // manager from reusing prefs left over from an earlier test.
        TestAndroidKeyStore.install()
        OauthPrefs.INSTANCE = null
    }

    /**
     * Defaults to the ProdWithCmisId configuration; a test passes a copy of it to change a single
     * setting.
     */
    private fun manager(configuration: OauthConfiguration = OauthConfiguration.ProdWithCmisId) =
        AuthenticationManager(RuntimeEnvironment.getApplication(), configuration)

    @Test
    fun signedInUntilSignOutClearsTheAccount() = runBlocking {
        val manager = manager()
        assertTrue(manager.validateAndStoreUserToken(Username("ann"), tokenResponse, true).success)
        assertEquals(SignInState.SIGNED_IN, manager.oauthPrefs.getSignInState())
        // Right after a successful store, getUsername with no argument returns the stored
        // username.
        assertEquals("ann", manager.getUsername())

        // After sign-out, the state, the username for account 42, its access token and the current
        // account id should all be cleared, as the asserts below check.
        manager.signOut()

        assertEquals(SignInState.SIGNED_OUT, manager.oauthPrefs.getSignInState())
        assertNull(manager.getUsername(churchAccountId))
        assertNull(manager.oauthPrefs.getAccessTokenFlow(churchAccountId).first())
        assertNull(manager.oauthPrefs.getCurrentChurchAccountIdFlow().first())
    }

    @Test
    fun passedInactiveExpirationIsExpired() = runBlocking {
        // With a negative inactive-expiration window, the stored sign-in reads EXPIRED straight
        // away instead of SIGNED_IN.
        val manager = manager(OauthConfiguration.ProdWithCmisId.copy(refreshTokenInactiveExpirationSeconds = -60))
        manager.validateAndStoreUserToken(Username("ann"), tokenResponse, true)
        assertEquals(SignInState.EXPIRED, manager.oauthPrefs.getSignInState())
    }
}
