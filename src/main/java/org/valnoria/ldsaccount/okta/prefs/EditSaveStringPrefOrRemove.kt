/*
 * Runs the companion saveStringPrefOrRemove helper inside its own edit for a single string key.
 */
package org.valnoria.ldsaccount.okta.prefs

import androidx.datastore.preferences.core.Preferences

internal suspend fun OauthPrefsImpl.saveStringPrefOrRemove(
    key: Preferences.Key<String>,
    value: String?,
) {
    edit { prefs ->
        OauthPrefsImpl.saveStringPrefOrRemove(prefs, key, value)
    }
}
