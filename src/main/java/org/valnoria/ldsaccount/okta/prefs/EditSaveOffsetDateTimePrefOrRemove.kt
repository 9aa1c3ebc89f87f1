/*
 * Formats an OffsetDateTime as ISO-8601 with its offset and stores that text under a string key in
 * one edit.
 */
package org.valnoria.ldsaccount.okta.prefs

import androidx.datastore.preferences.core.Preferences
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

internal suspend fun OauthPrefsImpl.saveOffsetDateTimePrefOrRemove(
    key: Preferences.Key<String>,
    value: OffsetDateTime,
) {
    edit { prefs ->
        val offsetDateTimeStr = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)

        // This uses the same companion helper as the other string writers.
        OauthPrefsImpl.saveStringPrefOrRemove(prefs, key, offsetDateTimeStr)
    }
}
