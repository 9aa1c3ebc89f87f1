/*
 * Three composables wrap OutlinedTextField for the MFA code, username and password fields of a
 * sign-in form. Each reads and writes its text through a MutableState owned by the caller, and is
 * disabled while inProgressState is true. Focus changes on each field request or cancel autofill
 * for its node. Both hardware key events routed through formKeyEventHandler and the keyboard's
 * Next action hide the keyboard and pass the current text to onNextClick. The caller must create
 * the FocusRequester and autofill node and keep them across recompositions, since each field only
 * attaches them.
 */
package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import org.valnoria.ldsmusic.R

/**
 * The code field uses a numeric keyboard and adds a supporting-text slot that the other two fields
 * lack.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun MfaCodeFieldContent(
    autofillNode: AutofillNode,
    textState: MutableState<String>,
    inProgressState: State<Boolean>,
    supportingTextState: State<String>,
    focusRequester: FocusRequester,
    autofill: Autofill?,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    onNextClick: (String?) -> Unit,
) {
    OutlinedTextField(
        value = textState.value,
        onValueChange = { textState.value = it },
        enabled = !inProgressState.value,
        label = { Text(stringResource(R.string.mfa_code)) },
        // supporting text is only shown when there is something to show
        supportingText = if (supportingTextState.value.isBlank().not()) {
            { Text(supportingTextState.value) }
        } else {
            // A blank message such as "   " gives null here, so the field shows no supporting-text
            // area rather than an empty one.
            null
        },
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Autofill runs only once the node has a bounding box and an Autofill service
                // exists; if either is missing, focus changes do nothing for autofill.
                if (autofillNode.boundingBox != null) autofill?.run {
                    // Gaining focus asks autofill to offer values for this node.
                    if (it.isFocused) {
                        requestAutofillForNode(autofillNode)
                    } else {
                        // Losing focus cancels any pending autofill request, so it does not stay
                        // open for a field that is no longer focused.
                        cancelAutofillForNode(autofillNode)
                    }
                }
            }
            .onPreviewKeyEvent {
                // The Boolean that formKeyEventHandler returns becomes the result of
                // onPreviewKeyEvent, and true stops the key event from reaching the text field.
                formKeyEventHandler(
                    keyEvent = it,
                    focusManager = focusManager,
                    callback = {
                        keyboardController?.hide()
                        onNextClick(textState.value)
                    }
                )
            }
            .testTag("MfaCodeField"),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
        keyboardActions = remember(keyboardController, onNextClick, textState) {
            // Keyed on the controller, callback and state, so the actions are rebuilt only when
            // one of those changes; onNext reads textState.value when it is pressed, so it sends
            // the latest text.
            KeyboardActions(
                onDone = { keyboardController?.hide() },
                onNext = {
                    keyboardController?.hide()
                    onNextClick(textState.value)
                },
            )
        },
    )
}


/**
 * Same structure as the code field, plus a usernameError parameter that can lock the field.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun UsernameFieldContent(
    autofillNode: AutofillNode,
    textState: MutableState<String>,
    inProgressState: State<Boolean>,
    focusRequester: FocusRequester,
    autofill: Autofill?,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    onNextClick: (String?) -> Unit,
    usernameError: String?,
) {
    // Any non-null usernameError disables the field even when no request is in progress, so the
    // user cannot edit the username until the caller clears it.
    OutlinedTextField(
        value = textState.value,
        onValueChange = { textState.value = it },
        enabled = !inProgressState.value && usernameError == null,
        label = { Text(stringResource(R.string.username)) },
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Same autofill guard as the code field: it needs both a positioned node and an
                // available Autofill.
                if (autofillNode.boundingBox != null) autofill?.run {
                    if (it.isFocused) {
                        requestAutofillForNode(autofillNode)
                    } else {
                        cancelAutofillForNode(autofillNode)
                    }
                }
            }
            .onPreviewKeyEvent {
                // The key callback works the same way as the IME Next action below, so a hardware
                // key and the on-screen keyboard give the same result.
                formKeyEventHandler(
                    keyEvent = it,
                    focusManager = focusManager,
                    callback = {
                        keyboardController?.hide()
                        onNextClick(textState.value)
                    }
                )
            }
            .testTag("UsernameField"),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = remember(keyboardController, onNextClick, textState) {
            // Rebuilt only when the controller, callback or text state changes.
            KeyboardActions(
                onDone = { keyboardController?.hide() },
                onNext = {
                    keyboardController?.hide()
                    onNextClick(textState.value)
                },
            )
        },
    )
}


/**
 * Adds show and hide for the password, driven by passwordVisibleState, which the caller owns and
 * which stays the same across recompositions.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun PasswordFieldContent(
    autofillNode: AutofillNode,
    textState: MutableState<String>,
    inProgressState: State<Boolean>,
    passwordVisibleState: MutableState<Boolean>,
    focusRequester: FocusRequester,
    autofill: Autofill?,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    onNextClick: (String?) -> Unit,
) {
    // Autocorrect is turned off and the password keyboard type is used, and the text is masked
    // unless passwordVisibleState is true.
    OutlinedTextField(
        value = textState.value,
        onValueChange = { textState.value = it },
        label = { Text(stringResource(R.string.password)) },
        enabled = !inProgressState.value,
        visualTransformation = if (passwordVisibleState.value) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            IconButton(onClick = { passwordVisibleState.value = !passwordVisibleState.value }) {
                // The icon shows the action a tap would take: VisibilityOff while the password is
                // visible, Visibility while it is masked.
                Icon(
                    imageVector = if (passwordVisibleState.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                    contentDescription = null,
                )
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Same autofill guard as the other fields.
                if (autofillNode.boundingBox != null) autofill?.run {
                    if (it.isFocused) {
                        requestAutofillForNode(autofillNode)
                    } else {
                        cancelAutofillForNode(autofillNode)
                    }
                }
            }
            .onPreviewKeyEvent {
                // The Next key submits the current password through the same callback as the IME
                // action.
                formKeyEventHandler(
                    keyEvent = it,
                    focusManager = focusManager,
                    callback = {
                        keyboardController?.hide()
                        onNextClick(textState.value)
                    }
                )
            }
            .testTag("PasswordField"),
        keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = remember(keyboardController, onNextClick, textState) {
            // Same remember keys as the other fields, so onNext always reads the current password
            // text.
            KeyboardActions(
                onDone = { keyboardController?.hide() },
                onNext = {
                    keyboardController?.hide()
                    onNextClick(textState.value)
                },
            )
        },
    )
}
