/*
 * Stores the current church account id as given, without checking it against the stored list.
 */
package org.valnoria.ldsaccount.okta.prefs

internal suspend fun OauthPrefsImpl.setCurrentChurchAccountId(churchAccountId: String) {
    edit { prefs ->
        prefs[authManagerKeys.currentChurchAccountId] = churchAccountId
    }
}
