/*
 * Drives the push step of sign-in: it triggers the challenge, then polls the same call every five
 * seconds until the result leaves WAITING, a cancel is requested or the cap is hit. The
 * awaitingPush flag allows one poll at a time; a final SUCCESS goes to goToNextScreen, and
 * anything else shows an error dialog.
 */
package org.valnoria.ldsaccount.ux.okta

import co.touchlab.kermit.Logger
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorResultType
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNStatusType
import org.valnoria.ldsaccount.ui.compose.shared.showMessageDialog
import org.valnoria.ldsmusic.R

internal suspend fun SignInViewModel.awaitPushResponse(factorId: String, stateToken: String) {
    // A second call while one is polling returns at once; the finally block clears the flag on
    // every exit, including exceptions.
    if (!awaitingPush.compareAndSet(false, true)) return
    try {
        // Cleared so that a cancel from an earlier attempt does not stop this one.
        verifyCancelRequested = false
        // The first call sends the push challenge; the result of the next one is polled
        authenticationManager.sendOrVerifyFactor(factorId, stateToken, null)
        var oktaSignInResult = authenticationManager.sendOrVerifyFactor(factorId, stateToken, null)
        var factorResultType = oktaSignInResult.resultData?.factorResult
        var counter = 0
        if (factorResultType == OktaAuthNFactorResultType.WAITING) {
            // Runs at most 15 re-checks: counter reaches 15 on the fifteenth pass, so a push left
            // unanswered gives up after about 75 seconds.
            do {
                kotlinx.coroutines.delay(5_000)

                // Check if the user hit 'Cancel'
                if (verifyCancelRequested) {
                    Logger.d { "Checking push challenge CANCELLED" }
                    return // awaitingPush.set(false) handled in finally block
                }

                Logger.d { "Re-checking push challenge... (retry: $counter }" }
                oktaSignInResult = authenticationManager.sendOrVerifyFactor(factorId, stateToken, null)
                factorResultType = oktaSignInResult.resultData?.factorResult
                Logger.d { "factorResultType: [$factorResultType]" }
            } while (factorResultType == OktaAuthNFactorResultType.WAITING && ++counter < 15)
        }

        // A missing resultData counts as UNKNOWN and so takes the error path.
        val status: OktaAuthNStatusType = oktaSignInResult.resultData?.status ?: OktaAuthNStatusType.UNKNOWN
        if (status != OktaAuthNStatusType.SUCCESS) {
            // Dismissing this dialog runs callback id 4, which calls pop().
            showMessageDialog(
                _dialogUiStateFlow,
                message = { stringResource(R.string.error_try_again_later) },
                onDismissRequest = SignInViewModelLambda(this, 4),
            )
            return
        }
        goToNextScreen(oktaSignInResult)
    } finally {
        awaitingPush.set(false)
    }
}
