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
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.valnoria.ldsaccount.model.domain.ChurchAccountId
import org.valnoria.ldsaccount.prefs.EncryptedPreferenceDataStoreSingletonDelegate

internal class OauthPrefsImpl(
    private val application: Application,
) : OauthPrefs {

    private val json = Json
    private val version = 2

    private data class AuthManagerKeys(
        val currentChurchAccountId: Preferences.Key<String> = stringPreferencesKey("CURRENT_CHURCH_ACCOUNT_ID"),
        val churchAccountIdList: Preferences.Key<String> = stringPreferencesKey("CHURCH_ACCOUNT_ID_LIST"),
    )

    /**
     * Every key ends in the account id, so each signed-in account has its own values. For example,
     * id "abc" stores its token under "REFRESH_TOKEN-abc".
     */
    private class ChurchAccountKeys(private val suffix: String) {
        val state = stringPreferencesKey("STATE-$suffix")

        val refreshToken = stringPreferencesKey("REFRESH_TOKEN-$suffix")

        val churchAccountAuthState = stringPreferencesKey("CHURCH_ACCOUNT_AUTH_STATE-$suffix")
        val churchAccountTokenExpiryOffsetDateTime = stringPreferencesKey("CHURCH_ACCOUNT_TOKEN_EXPIRATION_OFFSET_DATE_TIME-$suffix")
    }

    private class ClientKeys {
        val sessionAccessToken = stringPreferencesKey("SESSION_ACCESS_TOKEN")
        val idToken = stringPreferencesKey("ID_TOKEN")
    }

    private val authManagerKeys: AuthManagerKeys = AuthManagerKeys()
    private val clientKeys: ClientKeys = ClientKeys()
    /**
     * Key sets are built once per account id and reused. Entries are never removed, so the map
     * grows with each distinct id seen.
     */
    private val churchAccountKeysMap: MutableMap<ChurchAccountId, ChurchAccountKeys> = LinkedHashMap()
    private fun getChurchAccountIdKeys(churchAccountId: ChurchAccountId): ChurchAccountKeys {
        return churchAccountKeysMap.getOrPut(churchAccountId) { ChurchAccountKeys(churchAccountId.id) }
    }

    /**
     * A corrupt file is replaced by empty preferences. Every token, the account list and the
     * current account are lost rather than raising an error.
     */
    private val Context.dataStore: DataStore<Preferences>
            by EncryptedPreferenceDataStoreSingletonDelegate(
                ReplaceFileCorruptionHandler { emptyPreferences() },
                { _ -> emptyList() },
                CoroutineScope(Dispatchers.IO + SupervisorJob()),
            )

    private fun getPrefStringFlow(key: Preferences.Key<String>): Flow<String?> {
        // Only changes to this one key are emitted. Edits to other keys in the same store do not
        // reach collectors.
        return application.dataStore.data
            .map { preferences -> preferences[key] }
            .distinctUntilChanged()
    }

    override fun getRefreshTokenFlow(churchAccountId: ChurchAccountId): Flow<RefreshToken?> {
        return getPrefStringFlow(getChurchAccountIdKeys(churchAccountId).refreshToken)
            .map { it?.let(::RefreshToken) }
    }

    override suspend fun setRefreshToken(churchAccountId: ChurchAccountId, refreshToken: RefreshToken?) {
        saveStringPrefOrRemove(getChurchAccountIdKeys(churchAccountId).refreshToken, refreshToken?.value)
    }

    override suspend fun clearAllUserPrefs(churchAccountId: ChurchAccountId) {
        application.dataStore.edit { preferences ->
            val keys = getChurchAccountIdKeys(churchAccountId)
            preferences.remove(keys.state)
            preferences.remove(keys.refreshToken)
            preferences.remove(keys.churchAccountAuthState)
            preferences.remove(keys.churchAccountTokenExpiryOffsetDateTime)
        }
        // The per-account values are removed in one edit, and the list entry in a second edit. If
        // this account was current, the second edit also clears that pointer.
        removeChurchAccountId(churchAccountId)
    }

    private suspend fun saveStringPrefOrRemove(key: Preferences.Key<String>, value: String?) {
        application.dataStore.edit { preferences -> saveStringPrefOrRemove(preferences, key, value) }
    }

    private suspend fun saveOffsetDateTimePrefOrRemove(key: Preferences.Key<String>, offsetDateTime: OffsetDateTime?) {
        application.dataStore.edit { preferences ->
            saveStringPrefOrRemove(preferences, key, offsetDateTime?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        }
    }

    override fun getCurrentChurchAccountIdFlow(): Flow<ChurchAccountId? > {
        return application.dataStore.data
            .map { it[authManagerKeys.currentChurchAccountId]}
            .map { it?.let(::ChurchAccountId) }
            .distinctUntilChanged()
    }

    override suspend fun setCurrentChurchAccountId(churchAccountId: ChurchAccountId) {
        // Precondition: the id must already be in the account list through addChurchAccountId.
        // Otherwise error() throws IllegalStateException and nothing is written.
        if (!churchAccountIdExists(churchAccountId))
            error("Cannot set currentChurchAccountId to [${churchAccountId.id}]... the user does not exist in the churchAccountId list (not sign-in user)")

        application.dataStore.edit { preferences ->
            preferences[authManagerKeys.currentChurchAccountId] = churchAccountId.id
        }
    }

    override fun getChurchAccountIdsFlow(): Flow<List<ChurchAccountId>?> {
        return application.dataStore.data
            .map { it[authManagerKeys.churchAccountIdList] }
            .map { json.decodeFromStringNullable<List<ChurchAccountId>>(it) }
            .distinctUntilChanged()
    }

    override suspend fun churchAccountIdExists(churchAccountId: ChurchAccountId): Boolean {
        // An absent list counts as not signed in and returns false.
        return getChurchAccountIdsFlow().first()?.contains(churchAccountId) == true
    }

    override suspend fun addChurchAccountId(churchAccountId: ChurchAccountId) {
        val currentList = getChurchAccountIdsFlow().first()?.toMutableList() ?: mutableListOf()
        // Ids are added only once, and the list keeps sign-in order.
        if (!currentList.contains(churchAccountId)) {
            currentList += churchAccountId

            application.dataStore.edit { preferences ->
                preferences[authManagerKeys.churchAccountIdList] = json.encodeToString<List<ChurchAccountId>>(currentList)
            }
        }
    }

    override suspend fun removeChurchAccountId(churchAccountId: ChurchAccountId) {
        // A missing list becomes an empty list. Removing an id that is not present still rewrites
        // the list.
        val currentList = getChurchAccountIdsFlow().first()?.toMutableList() ?: mutableListOf()
        currentList.remove(churchAccountId)

        application.dataStore.edit { preferences ->
            preferences[authManagerKeys.churchAccountIdList] = json.encodeToString<List<ChurchAccountId>>(currentList)
            // the removed account can no longer be the current one
            if (preferences[authManagerKeys.currentChurchAccountId] == churchAccountId.id) {
                preferences.remove(authManagerKeys.currentChurchAccountId)
            }
        }
    }

    override fun getChurchAccountAuthStateFlow(churchAccountId: ChurchAccountId): Flow<ChurchAccountAuthenticationState?> {
        return getPrefStringFlow(getChurchAccountIdKeys(churchAccountId).churchAccountAuthState)
            .map { it.toChurchAccountAuthenticationState() }
    }

    override suspend fun setChurchAccountAuthState(churchAccountId: ChurchAccountId, authenticationState: ChurchAccountAuthenticationState?): ChurchAccountAuthenticationState? {
        application.dataStore.edit {
            val key = getChurchAccountIdKeys(churchAccountId).churchAccountAuthState
            // A null state removes the key, so readers see null rather than a stale value.
            authenticationState?.let { authenticationState -> it[key] = authenticationState.strValue }
                ?: run { it.remove(key) }
        }
        // The value passed in is returned unchanged after it is stored.
        return authenticationState
    }

    override fun getChurchAccountTokenExpiryOffsetDateTimeFlow(churchAccountId: ChurchAccountId): Flow<OffsetDateTime?> {
        return getPrefStringFlow(getChurchAccountIdKeys(churchAccountId).churchAccountTokenExpiryOffsetDateTime)
            .map {
                // A stored value that cannot be parsed gives null instead of failing the flow.
                runCatching {
                    OffsetDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                }.getOrNull()
            }
    }

    override suspend fun setChurchAccountTokenExpiryOffsetDateTime(churchAccountId: ChurchAccountId, offsetDateTime: OffsetDateTime?) {
        saveOffsetDateTimePrefOrRemove(
            getChurchAccountIdKeys(
                churchAccountId
            ).churchAccountTokenExpiryOffsetDateTime, offsetDateTime
        )
    }

    override suspend fun setLastAuthCode(value: OauthPrefs.AuthorizationCode) {
        // The code is stored under the SESSION_ACCESS_TOKEN key. The value is never null, so this
        // always writes and never removes.
        saveStringPrefOrRemove(clientKeys.sessionAccessToken, value.asString())
    }

    override suspend fun getLastAuthCode(): OauthPrefs.AuthorizationCode? {
        // first() reads the value stored at the time of the call and then stops collecting.
        return getPrefStringFlow(clientKeys.sessionAccessToken)
            .map { it?.toAuthorizationCode() }
            .first()
    }

    override suspend fun setIdToken(value: OauthPrefs.IdToken) {
        saveStringPrefOrRemove(clientKeys.idToken, value.asString())
    }

    override suspend fun getIdToken(): OauthPrefs.IdToken? {
        return getPrefStringFlow(clientKeys.idToken)
            .map { it?.toIdToken() }
            .first()
    }

    companion object {
        /**
         * Fallback instant at the epoch in UTC, so it compares earlier than any real expiry time.
         */
        val DAWN_OF_TIME: OffsetDateTime = OffsetDateTime.of(1970, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC)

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
            // Blank values become null here, so they take the same fallback as missing ones.
            val value = preferences[key]?.takeIf { it.isNotBlank() }
            if (value == null || value.isBlank()) {
                return DAWN_OF_TIME
            }
            return try {
                OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            } catch (e: Exception) {
                // A bad value is logged and mapped to DAWN_OF_TIME, so callers never see a parse
                // exception.
                Logger.e(e) { "Failed to parse time string: $value" }
                DAWN_OF_TIME
            }
        }
    }
}
