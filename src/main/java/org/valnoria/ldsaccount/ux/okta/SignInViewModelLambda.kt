/*
 * Packs the sign-in view model and an integer id into a no-argument callback object, so UI
 * handlers can be passed as plain functions. Each invocation branches on the id to open an
 * external page with an ACTION_VIEW intent, dismiss the dialog held in the model's dialog state
 * flow, or forward to a model method or event. It keeps no state beyond the two constructor
 * values.
 */
package org.valnoria.ldsaccount.ux.okta

import android.content.Intent
import android.net.Uri
import java.util.Locale
import org.valnoria.ldsaccount.ui.compose.shared.dismissDialog

/**
 * classId is not range-checked, so any value outside 0 to 17 falls through to the else branch.
 */
class SignInViewModelLambda(
    private val model: SignInViewModel,
    private val classId: Int,
) : () -> Unit {
    companion object {
        const val OKTA_TERMS_OF_USE_URL = "https://www.portal.example/services/platform/v4/resources/terms-of-use?lang="
        const val OKTA_PRIVACY_STATEMENT_URL = "https://www.portal.example/services/platform/v4/resources/privacy-policy?lang="
        const val OKTA_FORGOT_PASSWORD = "https://account.portal.example/recovery"
    }

    // classId selects which of the view model's UI callbacks this instance runs
    override operator fun invoke() {
        when (classId) {
            0 -> {
                val termsOfUseIntent = Intent(Intent.ACTION_VIEW)
                // isO3Language gives a three-letter code, for example "eng" for English, which is
                // appended after the lang= parameter; the dialog is dismissed only after navigate
                // is called.
                termsOfUseIntent.data = Uri.parse("$OKTA_TERMS_OF_USE_URL${Locale.getDefault().isO3Language}")
                model.navigate(termsOfUseIntent)
                model.dismissDialog(model._dialogUiStateFlow)
            }
            1 -> {
                val privacyIntent = Intent(Intent.ACTION_VIEW)
                privacyIntent.data = Uri.parse("$OKTA_PRIVACY_STATEMENT_URL${Locale.getDefault().isO3Language}")
                model.navigate(privacyIntent)
                model.dismissDialog(model._dialogUiStateFlow)
            }
            2 -> {
                // Ids 2 and 3 only close the dialog.
                model.dismissDialog(model._dialogUiStateFlow)
            }
            3 -> {
                model.dismissDialog(model._dialogUiStateFlow)
            }
            4 -> {
                model.pop()
            }
            5 -> {
                // Ids 5, 7, 10, 13 and 16 all run this same call, just as 6, 8, 11, 14 and 17 all
                // send Close, and 9 and 12 both call twoStepTryAnotherWay.
                model.onLegalClick()
            }
            6 -> {
                model.sendEvent(SignInViewModel.Event.Close)
            }
            7 -> {
                model.onLegalClick()
            }
            8 -> {
                model.sendEvent(SignInViewModel.Event.Close)
            }
            9 -> {
                model.twoStepTryAnotherWay()
            }
            10 -> {
                model.onLegalClick()
            }
            11 -> {
                model.sendEvent(SignInViewModel.Event.Close)
            }
            12 -> {
                model.twoStepTryAnotherWay()
            }
            13 -> {
                model.onLegalClick()
            }
            14 -> {
                model.sendEvent(SignInViewModel.Event.Close)
            }
            15 -> {
                // Unlike ids 0 and 1, this leaves the dialog state untouched; the else branch
                // repeats the same action.
                val internetIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(OKTA_FORGOT_PASSWORD)
                )
                model.navigate(internetIntent)
            }
            16 -> {
                model.onLegalClick()
            }
            17 -> {
                model.sendEvent(SignInViewModel.Event.Close)
            }
            else -> {
                val internetIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(OKTA_FORGOT_PASSWORD)
                )
                model.navigate(internetIntent)
            }
        }
    }
}
