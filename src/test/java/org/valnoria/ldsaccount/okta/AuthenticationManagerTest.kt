package org.valnoria.ldsaccount.okta

import android.security.keystore.KeyGenParameterSpec
import org.robolectric.RuntimeEnvironment
import java.security.Key
import java.security.KeyStoreSpi
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valnoria.ldsaccount.model.domain.ChurchAccountId
import org.valnoria.ldsaccount.model.domain.Username
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsaccount.okta.dto.TokenResponseDto
import org.valnoria.ldsaccount.okta.prefs.OauthPrefs
import org.valnoria.ldsaccount.okta.prefs.getSignInState

@RunWith(RobolectricTestRunner::class)
class AuthenticationManagerTest {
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
        TestAndroidKeyStore.install()
        OauthPrefs.INSTANCE = null
    }

    private fun manager(configuration: OauthConfiguration = OauthConfiguration.ProdWithCmisId) =
        AuthenticationManager(RuntimeEnvironment.getApplication(), configuration)

    @Test
    fun signedInUntilSignOutClearsTheAccount() = runBlocking {
        val manager = manager()
        assertTrue(manager.validateAndStoreUserToken(Username("ann"), tokenResponse, true).success)
        assertEquals(SignInState.SIGNED_IN, manager.oauthPrefs.getSignInState())
        assertEquals("ann", manager.getUsername())

        manager.signOut()

        assertEquals(SignInState.SIGNED_OUT, manager.oauthPrefs.getSignInState())
        assertNull(manager.getUsername(churchAccountId))
        assertNull(manager.oauthPrefs.getAccessTokenFlow(churchAccountId).first())
        assertNull(manager.oauthPrefs.getCurrentChurchAccountIdFlow().first())
    }

    @Test
    fun passedInactiveExpirationIsExpired() = runBlocking {
        val manager = manager(OauthConfiguration.ProdWithCmisId.copy(refreshTokenInactiveExpirationSeconds = -60))
        manager.validateAndStoreUserToken(Username("ann"), tokenResponse, true)
        assertEquals(SignInState.EXPIRED, manager.oauthPrefs.getSignInState())
    }
}

/**
 * Robolectric has no AndroidKeyStore; this in-memory one holds the master key the encrypted token
 * store asks for.
 */
object TestAndroidKeyStore {
    val keys = HashMap<String, Key>()

    fun install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(Provider())
    }

    class Provider : java.security.Provider("AndroidKeyStore", "1.0", "in-memory key store for tests") {
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
    }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }
}
