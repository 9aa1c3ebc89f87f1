/*
 * Writes one account's username, account id and user-info fields under that account's keys. A
 * single edit updates all six keys together.
 */
package org.valnoria.ldsaccount.okta.prefs

import org.valnoria.ldsaccount.okta.dto.UserInfoDto

internal suspend fun OauthPrefsImpl.setJwtUserInfo(
    keys: ChurchAccountKeys,
    username: String?,
    churchAccountId: String?,
    userInfo: UserInfoDto,
) {
    edit { prefs ->
        OauthPrefsImpl.saveStringPrefOrRemove(prefs, keys.username, username)
        // The remaining fields use setOrRemove, and each takes a nullable value.
        prefs.setOrRemove(keys.churchAccountId, churchAccountId)
        prefs.setOrRemove(keys.churchCmisId, userInfo.churchCmisId)
        prefs.setOrRemove(keys.churchCmisUuid, userInfo.churchCmisUuid)
        prefs.setOrRemove(keys.displayName, userInfo.displayName)
        prefs.setOrRemove(keys.userEmail, userInfo.email)
    }
}
