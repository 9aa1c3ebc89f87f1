package org.valnoria.ldsaccount.ux.okta

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsaccount.ui.compose.shared.AccountDialogUiState
import org.valnoria.ldsaccount.ui.compose.shared.dismissDialog

/**
 * Dialog button action: runs the callback arg0, then dismisses the dialog of the view model
 * arg1 (its dialog state flow arg2).
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 2).
 */
internal fun onDialogActionThenDismiss(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Any? {
    val model = arg1 as ViewModel
    @Suppress("UNCHECKED_CAST")
    val dialogUiStateFlow = arg2 as MutableStateFlow<AccountDialogUiState?>
    // The caller's callback runs before the dialog is dismissed.
    return Unit.also {
      (arg0 as Function0<*>).invoke()
      model.dismissDialog(dialogUiStateFlow)
    }
}
