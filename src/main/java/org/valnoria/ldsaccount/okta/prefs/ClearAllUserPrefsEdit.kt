/*
 * Removes one account's preferences inside a single DataStore edit. The id string is wrapped in
 * ChurchAccountKeys to build that account's keys. When the stored account-id entry matches, the
 * stored values are read before anything is removed. The removals then run whether or not it
 * matched.
 */
package org.valnoria.ldsaccount.okta.prefs

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.runBlocking
import org.valnoria.ldsaccount.model.domain.ChurchAccountId

internal class ClearAllUserPrefsEdit(
    private val impl: OauthPrefsImpl,
    private val churchAccountId: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        with(impl) {
            val userKeys = ChurchAccountKeys(ChurchAccountId(churchAccountId))
            // A match needs the stored entry to equal the argument exactly. A missing entry reads
            // as null, so the reads are skipped.
            if (prefs[userKeys.churchAccountId] == churchAccountId) {
                // Reads the stored user data while it is still present; the values are not kept
                runBlocking { churchAccountToken(churchAccountId) }
                prefs[userKeys.username]
                OauthPrefsImpl.decodeOffsetDateTimePref(prefs, userKeys.accessTokenExpiration)
                OauthPrefsImpl.decodeOffsetDateTimePref(prefs, userKeys.idTokenExpiration)
                OauthPrefsImpl.decodeOffsetDateTimePref(prefs, userKeys.refreshTokenInactiveExpiration)
                OauthPrefsImpl.decodeOffsetDateTimePref(prefs, userKeys.refreshTokenExpiration)
                prefs[userKeys.accessToken]?.ifBlank { null }
                prefs[userKeys.idToken]?.ifBlank { null }
                prefs[userKeys.refreshToken]?.ifBlank { null }
                prefs[userKeys.displayName]?.ifBlank { null }
                prefs[userKeys.userEmail]?.ifBlank { null }
                prefs[userKeys.churchCmisId]?.ifBlank { null }
                prefs[userKeys.churchCmisUuid]?.ifBlank { null }
            }
            // Removing an absent key changes nothing, so an id with no stored data passes through
            // safely. churchAccountIdList is not touched here, so the id stays in that list unless
            // it is rewritten elsewhere.
            prefs.remove(userKeys.churchAccountId)
            prefs.remove(userKeys.accessTokenExpiration)
            prefs.remove(userKeys.idTokenExpiration)
            prefs.remove(userKeys.refreshTokenInactiveExpiration)
            prefs.remove(userKeys.refreshTokenExpiration)
            prefs.remove(userKeys.accessToken)
            prefs.remove(userKeys.idToken)
            prefs.remove(userKeys.refreshToken)
            prefs.remove(userKeys.displayName)
            prefs.remove(userKeys.username)
            prefs.remove(userKeys.userEmail)
            prefs.remove(userKeys.churchCmisId)
            prefs.remove(userKeys.churchCmisUuid)
        }
    }
}
