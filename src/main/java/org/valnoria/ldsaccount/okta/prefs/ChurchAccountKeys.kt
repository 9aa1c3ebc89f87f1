package org.valnoria.ldsaccount.okta.prefs

import io.ktor.http.stringKey
import org.valnoria.ldsaccount.model.domain.ChurchAccountId

/**
 * Each key ends with the account id value, so entries for several accounts can share one
 * preferences store without clashing. For example, id "42" gives "USERNAME-42" and
 * "ACCESS-TOKEN-42".
 */
internal data class ChurchAccountKeys(val id: ChurchAccountId) {
    val churchAccountId = stringKey("CHURCH-ACCOUNT-ID-${id.value}")
    val username = stringKey("USERNAME-${id.value}")
    /**
     * Expirations are stored as strings and decoded when read.
     */
    val accessTokenExpiration = stringKey("ACCESS-TOKEN-EXP-${id.value}")
    val idTokenExpiration = stringKey("ID-TOKEN-EXP-${id.value}")
    val refreshTokenInactiveExpiration = stringKey("REFRESH-TOKEN-INACTIVE-EXP-${id.value}")
    val refreshTokenExpiration = stringKey("REFRESH-TOKEN-EXP-${id.value}")
    val accessToken = stringKey("ACCESS-TOKEN-${id.value}")
    val idToken = stringKey("ID-TOKEN-${id.value}")
    val refreshToken = stringKey("REFRESH-TOKEN-${id.value}")
    val displayName = stringKey("DISPLAY-NAME-${id.value}")
    val userEmail = stringKey("USER-EMAIL-${id.value}")
    val churchCmisId = stringKey("CHURCH-CMIS-ID-${id.value}")
    val churchCmisUuid = stringKey("CHURCH-CMIS-UUID-${id.value}")
}
