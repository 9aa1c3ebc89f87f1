/*
 * Stores OAuth session data for each account in a Preferences DataStore and exposes it as Flows.
 * Readers map the store's data flow to one key, wrap the string in a domain type and drop repeated
 * values. Writers run DataStore edits that set a key, or remove it when the value is null. Keys
 * for each account come from ChurchAccountKeys objects cached by account id, while the account
 * list and the current account id sit under the AuthManagerKeys entries. setCurrentChurchAccountId
 * throws unless the id is already in the account list, so an account has to be added before it is
 * made current.
 */
package org.valnoria.ldsaccount.okta.prefs

import android.app.Application
import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import co.touchlab.kermit.Logger

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

import org.valnoria.ldsaccount.model.domain.AccessToken
import org.valnoria.ldsaccount.model.domain.ChurchAccountId
import org.valnoria.ldsaccount.model.domain.ClientToken
import org.valnoria.ldsaccount.model.domain.ClientTokenExpiration
import org.valnoria.ldsaccount.model.domain.RefreshToken
import org.valnoria.ldsaccount.model.domain.RefreshTokenExpiration
import org.valnoria.ldsaccount.model.domain.RefreshTokenInactiveExpiration
import org.valnoria.ldsaccount.model.domain.Username
import org.valnoria.ldsaccount.okta.dto.UserInfoDto
import org.valnoria.ldsaccount.prefs.EncryptedPreferenceDataStoreSingletonDelegate

internal class OauthPrefsImpl(
    internal val application: Application,
) : OauthPrefs {

    internal val json = Json
    private val version = 2

    internal data class AuthManagerKeys(
        val currentChurchAccountId: Preferences.Key<String> = stringPreferencesKey("CURRENT_CHURCH_ACCOUNT_ID"),
        val churchAccountIdList: Preferences.Key<String> = stringPreferencesKey("CHURCH_ACCOUNT_ID_LIST"),
    )

    internal val authManagerKeys: AuthManagerKeys = AuthManagerKeys()
    override val clientKeys: ClientKeys = ClientKeys()
    /**
     * Each account id maps to one ChurchAccountKeys, built on first request and reused after that;
     * the LinkedHashMap keeps insertion order.
     */
    private val churchAccountKeysMap: MutableMap<ChurchAccountId, ChurchAccountKeys> = LinkedHashMap()
    override fun getChurchAccountIdKeys(churchAccountId: ChurchAccountId): ChurchAccountKeys {
        return churchAccountKeysMap.getOrPut(churchAccountId) { ChurchAccountKeys(churchAccountId) }
    }

    /**
     * The corruption handler replaces an unreadable store with empty preferences, so reads go on
     * with no stored values instead of failing. The migrations lambda supplies none. The scope
     * runs on the IO dispatcher with a SupervisorJob, so one failed child job does not cancel the
     * scope.
     */
    private val Context.dataStore: DataStore<Preferences>
            by EncryptedPreferenceDataStoreSingletonDelegate(
                ReplaceFileCorruptionHandler { emptyPreferences() },
                { _ -> emptyList() },
                CoroutineScope(Dispatchers.IO + SupervisorJob()),
            )

    /**
     * Runs the transform as a single DataStore transaction and returns the Preferences snapshot
     * the edit produced.
     */
    internal suspend fun edit(transform: suspend (MutablePreferences) -> Unit): Preferences =
        application.dataStore.edit(transform)

    /**
     * The data flow emits after an edit to any key, so without distinctUntilChanged a collector
     * would get the same value again whenever an unrelated key changes.
     */
    override fun getPrefStringFlow(key: Preferences.Key<String>): Flow<String?> {
        return application.dataStore.data
            .map { preferences -> preferences[key] }
            .distinctUntilChanged()
    }

    /**
     * An absent key gives null; any stored string, even an empty one, is wrapped as a
     * RefreshToken.
     */
    override fun getRefreshTokenFlow(churchAccountId: ChurchAccountId): Flow<RefreshToken?> {
        return getPrefStringFlow(getChurchAccountIdKeys(churchAccountId).refreshToken)
            .map { it?.let(::RefreshToken) }
    }

    /**
     * Both a missing and an unparsable expiration arrive here as null, because
     * getOffsetDateTimePrefFlow maps both cases to null.
     */
    override fun getRefreshTokenExpirationFlow(churchAccountId: ChurchAccountId): Flow<RefreshTokenExpiration?> {
        return getOffsetDateTimePrefFlow(getChurchAccountIdKeys(churchAccountId).refreshTokenExpiration)
            .map { it?.let(::RefreshTokenExpiration) }
    }

    override fun getRefreshTokenInactiveExpirationFlow(churchAccountId: ChurchAccountId): Flow<RefreshTokenInactiveExpiration?> {
        return getOffsetDateTimePrefFlow(getChurchAccountIdKeys(churchAccountId).refreshTokenInactiveExpiration)
            .map { it?.let(::RefreshTokenInactiveExpiration) }
    }

    override fun getAccessTokenFlow(churchAccountId: ChurchAccountId): Flow<AccessToken?> {
        return getPrefStringFlow(getChurchAccountIdKeys(churchAccountId).accessToken)
            .map { it?.let(::AccessToken) }
    }

    override fun getUsernameFlow(churchAccountId: ChurchAccountId): Flow<Username?> {
        return getPrefStringFlow(getChurchAccountIdKeys(churchAccountId).username)
            .map { it?.let(::Username) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getClientTokenFlow(): Flow<ClientToken?> {
        // The cast is unchecked, so a ClassCastException would only show up during collection if
        // MapDistinctFlow emitted another type for the argument 0.
        return (MapDistinctFlow(application.dataStore.data, this, 0) as Flow<ClientToken?>).distinctUntilChanged()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getClientTokenExpirationFlow(): Flow<ClientTokenExpiration?> {
        return (MapDistinctFlow(application.dataStore.data, this, 2) as Flow<ClientTokenExpiration?>).distinctUntilChanged()
    }

    override suspend fun setJwtUserInfo(churchAccountId: ChurchAccountId, username: Username, userInfo: UserInfoDto) {
        setJwtUserInfo(getChurchAccountIdKeys(churchAccountId), username.value, churchAccountId.value, userInfo)
    }

    override suspend fun clearAllUserPrefs(churchAccountId: ChurchAccountId) {
        edit(ClearAllUserPrefsEdit(this, churchAccountId.value))
        // The per-account values are removed in one edit, and the list entry in a second edit. If
        // this account was current, the second edit makes the first remaining account current.
        removeChurchAccountId(churchAccountId.value)
    }

    /**
     * The stored access token of the account, read before its keys are removed.
     */
    internal suspend fun churchAccountToken(churchAccountId: String): AccessToken? =
        getAccessTokenFlow(ChurchAccountId(churchAccountId)).first()

    /**
     * A null value deletes the key instead of storing anything, so flows reading that key then
     * emit null.
     */
    override suspend fun saveStringPrefOrRemove(key: Preferences.Key<String>, value: String?) {
        application.dataStore.edit { preferences -> saveStringPrefOrRemove(preferences, key, value) }
    }

    override suspend fun saveOffsetDateTimePrefOrRemove(key: Preferences.Key<String>, offsetDateTime: OffsetDateTime?) {
        // Writes in ISO_OFFSET_DATE_TIME, the same formatter getOffsetDateTimePrefFlow and
        // decodeOffsetDateTimePref parse with, so a saved value reads back as an equal
        // OffsetDateTime.
        application.dataStore.edit { preferences ->
            saveStringPrefOrRemove(preferences, key, offsetDateTime?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCurrentChurchAccountIdFlow(): Flow<ChurchAccountId? > {
        return (MapDistinctFlow(application.dataStore.data, this, 3) as Flow<ChurchAccountId?>)
            .distinctUntilChanged()
    }

    override suspend fun setCurrentChurchAccountId(churchAccountId: ChurchAccountId) {
        // error throws IllegalStateException before any edit runs, so the stored current account
        // is left unchanged.
        if (!churchAccountIdExists(churchAccountId))
            error("Cannot set currentChurchAccountId to [${churchAccountId.value}]... the user does not exist in the churchAccountId list (not sign-in user)")

        application.dataStore.edit { preferences ->
            preferences[authManagerKeys.currentChurchAccountId] = churchAccountId.value
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getChurchAccountIdsFlow(): Flow<List<ChurchAccountId>> {
        return (MapDistinctFlow(application.dataStore.data, this, 1) as Flow<List<ChurchAccountId>>)
            .distinctUntilChanged()
    }

    internal suspend fun churchAccountIdExists(churchAccountId: ChurchAccountId): Boolean {
        // first() reads only the current snapshot of the list, and the result is true only when
        // the id is in it.
        return getChurchAccountIdsFlow().first()?.contains(churchAccountId) == true
    }

    override suspend fun addChurchAccountId(churchAccountId: ChurchAccountId) {
        // The list is copied into a mutable list before the change. For example, with stored [A],
        // adding B writes [A, B], while adding A again finds it already there and runs no edit.
        val currentList = getChurchAccountIdsFlow().first().toMutableList()
        if (!currentList.contains(churchAccountId)) {
            currentList += churchAccountId

            edit(AddChurchAccountIdEdit(this, currentList))
        }
    }

    /**
     * Unlike decodeOffsetDateTimePref, this returns null rather than DAWN_OF_TIME for a missing or
     * malformed value.
     */
    private fun getOffsetDateTimePrefFlow(key: Preferences.Key<String>): Flow<OffsetDateTime?> {
        return getPrefStringFlow(key)
            .map {
                runCatching {
                    // A missing key passes null to parse, which throws. runCatching catches that
                    // and any parse error, so both cases give null.
                    OffsetDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                }.getOrNull()
            }
    }

    companion object {
        /**
         * The Unix epoch in UTC, returned by decodeOffsetDateTimePref when a stored time cannot be
         * used.
         */
        val DAWN_OF_TIME: OffsetDateTime = OffsetDateTime.of(1970, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC)

        /**
         * This works on a MutablePreferences passed in, so it can be called inside an edit already
         * in progress. The two saveOrRemove overrides call it this way.
         */
        fun saveStringPrefOrRemove(preferences: MutablePreferences, key: Preferences.Key<String>, value: String?) {
            if (value != null) {
                preferences[key] = value
            } else {
                preferences.remove(key)
            }
        }

        /**
         * Parses an ISO offset date-time pref; missing, blank or unparsable values give [DAWN_OF_TIME].
         */
        fun decodeOffsetDateTimePref(preferences: MutablePreferences, key: Preferences.Key<String>): OffsetDateTime {
            // takeIf turns a blank string into null, so an empty stored value counts as missing.
            val value = preferences[key]?.takeIf { it.isNotBlank() }
            if (value == null || value.isBlank()) {
                return DAWN_OF_TIME
            }
            return try {
                OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            } catch (e: Exception) {
                // The failure is logged with the raw value and the exception. The caller still
                // gets DAWN_OF_TIME and sees no error.
                Logger.e(e) { "Failed to parse time string: $value" }
                DAWN_OF_TIME
            }
        }
    }
}
