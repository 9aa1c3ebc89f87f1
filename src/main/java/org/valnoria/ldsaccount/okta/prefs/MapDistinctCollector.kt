/*
 * Turns each preferences snapshot from upstream into one typed value picked by classId and emits
 * it downstream, so each collected flow carries a single setting. Reads go through the key sets
 * held by impl, and the ids list is parsed with impl.json.
 */
package org.valnoria.ldsaccount.okta.prefs

import androidx.datastore.preferences.core.MutablePreferences
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import org.valnoria.ldsaccount.model.domain.ChurchAccountId
import org.valnoria.ldsaccount.model.domain.ClientToken
import org.valnoria.ldsaccount.model.domain.ClientTokenExpiration

/**
 * [classId] picks the mapping: 0 client token, 1 church account ids,
 * 2 client token expiration, otherwise the current church account id.
 */
internal class MapDistinctCollector(
    private val downstream: FlowCollector<Any?>,
    private val impl: OauthPrefsImpl,
    private val classId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must emit MutablePreferences; any other value fails this cast with
        // ClassCastException.
        val preferences = value as MutablePreferences
        when (classId) {
            0 -> {
                val clientKeys = impl.clientKeys
                var nullIfBlank: String?
                val now = OffsetDateTime.now()
                val expiration = preferences.decodeOffsetDateTimePref(clientKeys.clientTokenExpiration)
                // The token passes only while the current time is strictly before the stored
                // expiration; at or past it, null is emitted even though the token stays stored.
                if (now.isBefore(expiration)) {
                    nullIfBlank = preferences[clientKeys.clientToken].nullIfBlank()
                } else {
                    nullIfBlank = null
                }
                downstream.emit(nullIfBlank?.let { ClientToken(it) })
            }
            1 -> {
                downstream.emit(
                    preferences[impl.authManagerKeys.churchAccountIdList].nullIfBlank()?.let { json ->
                        val jsonText = json
                        // The stored string is a JSON array of strings, so ["a","b"] becomes two
                        // ChurchAccountId values; malformed text makes decodeFromString throw.
                        impl.json.decodeFromString(
                            ListSerializer(String.serializer()),
                            jsonText
                        ).map{ ChurchAccountId(it) }
                    } ?: emptyList<ChurchAccountId>()
                )
            }
            2 -> {
                val time = preferences.decodeOffsetDateTimePref(impl.clientKeys.clientTokenExpiration)
                val expiration = ClientTokenExpiration(time)
                downstream.emit(expiration)
            }
            else -> {
                // Reached for every classId other than 0, 1 and 2, negatives included.
                val churchAccountId = preferences[impl.authManagerKeys.currentChurchAccountId].nullIfBlank()
                downstream.emit(churchAccountId?.let{ ChurchAccountId(it) })
            }
        }
    }
}
