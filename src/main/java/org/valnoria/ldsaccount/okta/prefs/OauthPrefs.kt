/*
 * Declares the sign-in's preference store. Each read returns a Flow of a nullable typed value, and
 * each write is a suspend call. Per-account values are addressed through the keys that
 * getChurchAccountIdKeys returns, and the generic string and date-time reads and saves take such a
 * key. The companion holds the one published instance.
 */
package org.valnoria.ldsaccount.okta.prefs

import androidx.datastore.preferences.core.Preferences
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsaccount.model.domain.AccessToken
import org.valnoria.ldsaccount.model.domain.ChurchAccountId
import org.valnoria.ldsaccount.model.domain.ClientToken
import org.valnoria.ldsaccount.model.domain.ClientTokenExpiration
import org.valnoria.ldsaccount.model.domain.RefreshToken
import org.valnoria.ldsaccount.model.domain.RefreshTokenExpiration
import org.valnoria.ldsaccount.model.domain.RefreshTokenInactiveExpiration
import org.valnoria.ldsaccount.model.domain.Username
import org.valnoria.ldsaccount.okta.dto.UserInfoDto

/**
 * Token store of the sign-in: the client token, the list of signed-in accounts with the current
 * one, and per account (keys of [ChurchAccountKeys]) its tokens, expirations and user info.
 */
internal interface OauthPrefs {
    val clientKeys: ClientKeys

    /**
     * Returns the preference keys of one account, for use with getPrefStringFlow and the save
     * methods.
     */
    fun getChurchAccountIdKeys(churchAccountId: ChurchAccountId): ChurchAccountKeys

    fun getPrefStringFlow(key: Preferences.Key<String>): Flow<String?>

    fun getClientTokenFlow(): Flow<ClientToken?>

    fun getClientTokenExpirationFlow(): Flow<ClientTokenExpiration?>

    fun getCurrentChurchAccountIdFlow(): Flow<ChurchAccountId?>

    fun getChurchAccountIdsFlow(): Flow<List<ChurchAccountId>>

    fun getUsernameFlow(churchAccountId: ChurchAccountId): Flow<Username?>

    fun getAccessTokenFlow(churchAccountId: ChurchAccountId): Flow<AccessToken?>

    fun getRefreshTokenFlow(churchAccountId: ChurchAccountId): Flow<RefreshToken?>

    fun getRefreshTokenExpirationFlow(churchAccountId: ChurchAccountId): Flow<RefreshTokenExpiration?>

    fun getRefreshTokenInactiveExpirationFlow(churchAccountId: ChurchAccountId): Flow<RefreshTokenInactiveExpiration?>

    suspend fun saveStringPrefOrRemove(key: Preferences.Key<String>, value: String?)

    /**
     * Takes a String key, so date-times are stored as text.
     */
    suspend fun saveOffsetDateTimePrefOrRemove(key: Preferences.Key<String>, offsetDateTime: OffsetDateTime?)

    /**
     * Stores the JWT claims together with the account's username.
     */
    suspend fun setJwtUserInfo(churchAccountId: ChurchAccountId, username: Username, userInfo: UserInfoDto)

    suspend fun addChurchAccountId(churchAccountId: ChurchAccountId)

    suspend fun setCurrentChurchAccountId(churchAccountId: ChurchAccountId)

    suspend fun clearAllUserPrefs(churchAccountId: ChurchAccountId)

    companion object {
        /**
         * The one instance shared by every AuthenticationManager (set under its lock).
         */
        @Volatile
        var INSTANCE: OauthPrefs? = null
    }
}
