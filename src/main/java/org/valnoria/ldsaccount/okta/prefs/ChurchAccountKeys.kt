/*
 * Builds the per-account DataStore string keys by appending the account id's value to each fixed
 * name. This lets the data for several accounts sit side by side in one preferences store. Edits
 * such as ClearAllUserPrefsEdit create an instance from an id and read or remove its keys.
 */
package org.valnoria.ldsaccount.okta.prefs

import androidx.datastore.preferences.core.stringPreferencesKey
import org.valnoria.ldsaccount.model.domain.ChurchAccountId

/**
 * Only id is a constructor property, so two instances built from equal ids are equal and give
 * equal keys. For example, an id value of abc gives ACCESS-TOKEN-abc.
 */
internal data class ChurchAccountKeys(val id: ChurchAccountId) {
    val churchAccountId = stringPreferencesKey("CHURCH-ACCOUNT-ID-${id.value}")
    val username = stringPreferencesKey("USERNAME-${id.value}")
    /**
     * Expiration times are kept as strings and are read back through
     * OauthPrefsImpl.decodeOffsetDateTimePref.
     */
    val accessTokenExpiration = stringPreferencesKey("ACCESS-TOKEN-EXP-${id.value}")
    val idTokenExpiration = stringPreferencesKey("ID-TOKEN-EXP-${id.value}")
    val refreshTokenInactiveExpiration = stringPreferencesKey("REFRESH-TOKEN-INACTIVE-EXP-${id.value}")
    val refreshTokenExpiration = stringPreferencesKey("REFRESH-TOKEN-EXP-${id.value}")
    val accessToken = stringPreferencesKey("ACCESS-TOKEN-${id.value}")
    val idToken = stringPreferencesKey("ID-TOKEN-${id.value}")
    val refreshToken = stringPreferencesKey("REFRESH-TOKEN-${id.value}")
    val displayName = stringPreferencesKey("DISPLAY-NAME-${id.value}")
    val userEmail = stringPreferencesKey("USER-EMAIL-${id.value}")
    val churchCmisId = stringPreferencesKey("CHURCH-CMIS-ID-${id.value}")
    val churchCmisUuid = stringPreferencesKey("CHURCH-CMIS-UUID-${id.value}")
}
