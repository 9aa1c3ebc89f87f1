/*
 * Receiver-style shortcuts over OauthPrefsImpl helpers: setOrRemove and decodeOffsetDateTimePref
 * pass the MutablePreferences and key straight through, and nullIfBlank maps null, empty or
 * whitespace-only text to null.
 */
package org.valnoria.ldsaccount.okta.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.time.OffsetDateTime

internal fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

internal fun MutablePreferences.setOrRemove(key: Preferences.Key<String>, value: String?) =
    OauthPrefsImpl.saveStringPrefOrRemove(this, key, value)

internal fun MutablePreferences.decodeOffsetDateTimePref(key: Preferences.Key<String>): OffsetDateTime =
    OauthPrefsImpl.decodeOffsetDateTimePref(this, key)
