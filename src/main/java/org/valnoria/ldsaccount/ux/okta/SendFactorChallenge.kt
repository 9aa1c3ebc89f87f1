/*
 * Sends the challenge for a chosen two-step factor and sets the supporting text shown for it.
 * Push, SMS and email factors are taken from the current sign-in result and sent through
 * authenticationManager, and then their text is filled from the factor profile. A push factor also
 * starts a background wait for the user's answer. Password and question factors do nothing, and
 * software TOTP makes no call and only names its provider.
 */
package org.valnoria.ldsaccount.ux.okta

import android.app.Application

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorProviderType
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsmusic.R
import org.valnoria.ldsaccount.okta.dto.type.nameResId

internal suspend fun SignInViewModel.sendFactorChallenge(
    factorType: OktaAuthNFactorType,
    factorProviderType: OktaAuthNFactorProviderType,
) {
    when (factorType) {
        OktaAuthNFactorType.PUSH,
        OktaAuthNFactorType.SMS,
        OktaAuthNFactorType.EMAIL,
        -> {
            // If the result, the factor of this type or the state token is missing, the call ends
            // silently and no request is sent.
            val stateHandle = currentSignInResult ?: return
            val factor = stateHandle.getFactor(factorType) ?: return
            val stateToken = stateHandle.resultData?.stateToken ?: return

            authenticationManager.sendOrVerifyFactor(factor.id, stateToken, null)

            // the sign-in state may have changed while the challenge was being sent
            if (currentSignInResult?.getFactor(factorType) == null) return

            val application = getApplication<Application>()
            when (factorType) {
                OktaAuthNFactorType.PUSH -> {
                    _twoStepSupportingTextFlow.update {
                        // A missing profile name becomes an empty string in the message rather
                        // than failing.
                        application.getString(R.string.signin_push, factor.profile?.name ?: "")
                    }
                    // Launched in viewModelScope, so this function returns without waiting for the
                    // push to be answered, and the wait is cancelled when the ViewModel is
                    // cleared.
                    viewModelScope.launch(Dispatchers.Default) {
                        awaitPushResponse(factor.id, stateToken)
                    }
                }

                OktaAuthNFactorType.SMS -> {
                    _twoStepSupportingTextFlow.update {
                        application.getString(R.string.signin_enter_code_sms_description, factor.profile?.phoneNumber ?: "")
                    }
                }

                OktaAuthNFactorType.EMAIL -> {
                    _twoStepSupportingTextFlow.update {
                        application.getString(R.string.signin_enter_code_email_description, factor.profile?.email ?: "")
                    }
                }

                else -> {
                    _twoStepSupportingTextFlow.update { "" }
                }
            }
        }

        OktaAuthNFactorType.PASSWORD,
        OktaAuthNFactorType.QUESTION,
        -> {}

        OktaAuthNFactorType.TOKEN_SOFTWARE_TOTP -> {
            val application = getApplication<Application>()
            _twoStepSupportingTextFlow.update {
                application.getString(R.string.signin_enter_code_totp_description, application.getString(factorProviderType.nameResId))
            }
        }
    }
}
