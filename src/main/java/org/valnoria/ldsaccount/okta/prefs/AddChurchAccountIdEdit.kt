/*
 * Turns a list of church account ids into one edit that stores their string values as a single
 * JSON array under the churchAccountIdList key.
 */
package org.valnoria.ldsaccount.okta.prefs

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import org.valnoria.ldsaccount.model.domain.ChurchAccountId

internal class AddChurchAccountIdEdit(
    private val impl: OauthPrefsImpl,
    private val userList: List<ChurchAccountId>
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // This replaces any earlier list entirely. An empty list is written as the array [] and
        // does not remove the key.
        prefs[impl.authManagerKeys.churchAccountIdList] =
            impl.json.encodeToString(ListSerializer(String.serializer()), userList.map { it.value })
    }
}
