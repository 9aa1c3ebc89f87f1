package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Sign-in field submit: hides the keyboard arg0, then hands the text of arg2 to arg1.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 3).
 */
@Suppress("UNCHECKED_CAST")
internal fun hideKeyboardAndSubmit(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Any? {
    val onSubmit = arg1 as (String) -> Unit
    val textState = arg2 as MutableState<String>
    // The keyboard is hidden first, skipped when there is no controller. The text is read at
    // submit time, not when captured.
    return Unit.also {
      val keyboardController = arg0 as SoftwareKeyboardController?
      keyboardController?.hide()
      onSubmit(textState.value)
    }
}

/**
 * Username submit: hides the keyboard arg0, then hands the username arg2 to arg1.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 4).
 */
@Suppress("UNCHECKED_CAST")
internal fun hideKeyboardAndSubmitUsername(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Any? {
    val onSubmitUsername = arg1 as (String) -> Unit
    val username = arg2 as MutableState<String>
    // Same order as branch 3: hide the keyboard, then submit the current username.
    return Unit.also {
      val keyboardController = arg0 as SoftwareKeyboardController?
      keyboardController?.hide()
      onSubmitUsername(username.value)
    }
}

/**
 * The same for the second username submit action.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 5).
 */
@Suppress("UNCHECKED_CAST")
internal fun hideKeyboardAndSubmitUsernameAction(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Any? {
    val onSubmitUsername = arg1 as (String) -> Unit
    val username = arg2 as MutableState<String>
    // Same as branch 4.
    return Unit.also {
      val keyboardController = arg0 as SoftwareKeyboardController?
      keyboardController?.hide()
      onSubmitUsername(username.value)
    }
}
