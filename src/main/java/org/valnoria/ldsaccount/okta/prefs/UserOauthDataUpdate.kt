/*
 * Records the given church account id through addChurchAccountId on the receiver.
 */
package org.valnoria.ldsaccount.okta.prefs

import org.valnoria.ldsaccount.model.domain.ChurchAccountId

internal suspend fun OauthPrefsImpl.updateUserOauthData(churchAccountId: ChurchAccountId) {
    addChurchAccountId(churchAccountId)
}
