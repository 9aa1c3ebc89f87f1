/*
 * Removes a church account id from the stored id list. It reads the list flow once, filters it in
 * memory, then writes the JSON list back inside one edit.
 */
package org.valnoria.ldsaccount.okta.prefs

import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal suspend fun OauthPrefsImpl.removeChurchAccountId(churchAccountId: String) {
    val userList = ArrayList(getChurchAccountIdsFlow().first())
    // Every entry whose value matches is dropped, so duplicates all go.
    userList.removeAll { it.value == churchAccountId }
    edit { preferences ->
        preferences[authManagerKeys.churchAccountIdList] = json.encodeToString(ListSerializer(String.serializer()), userList.map { it.value })

        // if the removed account was the current one, fall back to the first remaining account
        if (preferences[authManagerKeys.currentChurchAccountId] == churchAccountId) {
            // With no accounts left, the current id becomes an empty string rather than being
            // removed.
            preferences[authManagerKeys.currentChurchAccountId] = userList.firstOrNull()?.value ?: ""
        }
    }
}
