/*
 * Holds the two fixed keys for the client token and its expiration, which are shared by all
 * accounts. The defaults mean a plain ClientKeys() gives the standard names.
 */
package org.valnoria.ldsaccount.okta.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal data class ClientKeys(
    val clientTokenExpiration: Preferences.Key<String> = stringPreferencesKey("CLIENT-TOKEN-EXP"),
    val clientToken: Preferences.Key<String> = stringPreferencesKey("CLIENT-TOKEN")
)
