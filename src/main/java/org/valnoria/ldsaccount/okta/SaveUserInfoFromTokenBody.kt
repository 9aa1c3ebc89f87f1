/*
 * Delegates to the manager's saveUserInfoFromToken with both arguments null and returns its
 * ChurchAccountId unchanged.
 */
package org.valnoria.ldsaccount.okta

import org.valnoria.ldsaccount.model.domain.ChurchAccountId

internal class SaveUserInfoFromTokenBody(
    private val manager: AuthenticationManager,
) {
    suspend operator fun invoke(): ChurchAccountId {
        val saveUserInfoFromToken = manager.saveUserInfoFromToken(null, null)
        return saveUserInfoFromToken
    }
}
