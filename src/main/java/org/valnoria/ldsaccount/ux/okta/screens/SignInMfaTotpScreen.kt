/*
 * Builds the code-entry step of two-step sign-in for factors that are verified with a typed code.
 * SignInMfaTotpScreen binds the chosen factorType into the verify callback and forwards the view
 * model's flows. SigninMfaTotpContent keeps the typed code locally and offers one-time-code
 * autofill for SMS and e-mail factors. On entry it focuses the field and shows the keyboard, and
 * it submits the code through onVerify from either the keyboard's Done action or the bottom bar's
 * Next button. While a request runs, the in-progress flow disables the field, try another way,
 * Back and Next.
 */
package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsaccount.ux.okta.SignInViewModel
import org.valnoria.ldsaccount.ux.okta.screens.Autofill
import org.valnoria.ldsaccount.ux.okta.screens.SignInBox
import org.valnoria.ldsaccount.ux.okta.screens.SignInHandleDialogUiState
import org.valnoria.ldsaccount.ui.compose.shared.SignInHandleNavigation
import org.valnoria.ldsaccount.ux.okta.screens.SignInTopHeader
import org.valnoria.ldsaccount.ux.okta.screens.SigninBottomButtons
import org.valnoria.ldsmusic.R
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

@Composable
fun SignInMfaTotpScreen(
    navController: NavController,
    viewModel: SignInViewModel,
    factorType: OktaAuthNFactorType,
) {
    // factorType is captured here, so the content passes only the raw code and every verify call
    // carries the factor this screen was opened for.
    SigninMfaTotpContent(
        legalTextFlow = viewModel.legalTextFlow,
        onCancel = viewModel::onCancel,
        onVerify = { code -> viewModel.onVerify(factorType, code) },
        onBack = viewModel::onBack,
        onTryAnother = viewModel::onTryAnother,
        inProgressFlow = viewModel.twoStepInProgressFlow,
        supportingTextFlow = viewModel.twoStepSupportingTextFlow,
        factorType = factorType,
    )

    SignInHandleDialogUiState(viewModel.dialogUiStateFlow)
    SignInHandleNavigation(viewModel, navController)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SigninMfaTotpContent(
    legalTextFlow: StateFlow<AnnotatedString>,
    onCancel: () -> Unit,
    onVerify: (String) -> Unit,
    onBack: () -> Unit,
    onTryAnother: () -> Unit,
    inProgressFlow: StateFlow<Boolean>,
    supportingTextFlow: StateFlow<String>,
    factorType: OktaAuthNFactorType,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // rememberSaveable keeps the typed code across configuration changes.
    var code by rememberSaveable { mutableStateOf("") }
    // Both flows are collected here. inProgress drives the header bar as well as the enabled state
    // of the field and the buttons.
    val inProgress by inProgressFlow.collectAsState()
    val supportingText by supportingTextFlow.collectAsState()
    val focusManager = LocalFocusManager.current
    // The requester is remembered, so the field and the LaunchedEffect below work on the same
    // instance.
    val focusRequester = remember { FocusRequester() }
    val autofill = LocalAutofill.current

    // Codes sent by SMS or e-mail can be filled in from the incoming message
    val autofillTypes = buildList {
        // For SMS or EMAIL the list is [SmsOtpCode]; any other factor type gives an empty list.
        // The list is rebuilt on each recomposition.
        if (factorType == OktaAuthNFactorType.SMS || factorType == OktaAuthNFactorType.EMAIL) {
            add(AutofillType.SmsOtpCode)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = SignInBox.horizontalPadding, top = 16.dp, end = SignInBox.horizontalPadding)
    ) {
        SignInTopHeader(inProgress)

        Text(
            text = stringResource(R.string.signin_two_step_verification),
            style = MaterialTheme.typography.headlineSmall,
        )

        // The second argument writes an autofilled value straight into code, the same state the
        // field edits. On Done, the keyboard is hidden and focus is cleared before onVerify runs,
        // so the focus listener also cancels the autofill request; the code passed is the value at
        // that moment.
        Autofill(
            autofillTypes,
            { code = it },
        ) { autofillNode: AutofillNode ->
            OutlinedTextField(
                value = code,
                onValueChange = { code = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // Autofill is requested only while the field has focus and is
                            // cancelled when focus leaves.
                            autofill?.requestAutofillForNode(autofillNode)
                        } else {
                            autofill?.cancelAutofillForNode(autofillNode)
                        }
                    },
                enabled = !inProgress,
                supportingText = { Text(supportingText) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onVerify(code)
                }),
                singleLine = true,
            )
        }

        // Tagged TryAnotherButton for UI tests, and disabled while a request runs, like the field.
        TextButton(
            onClick = onTryAnother,
            modifier = Modifier.testTag("TryAnotherButton"),
            enabled = !inProgress
        ) {
            Text(stringResource(R.string.signin_try_another_way))
        }

        Spacer(Modifier.fillMaxSize().weight(1f))

        // onLegalClick keeps its default empty lambda, so tapping the legal text does nothing on
        // this screen. Next submits the current code without hiding the keyboard or clearing
        // focus, unlike the Done action, and an empty code is passed on unchanged.
        SigninBottomButtons(
            legalTextFlow,
            onCancel,
            { onVerify(code) },
            onBack,
            inProgress,
        )
    }

    // The effect runs after the first composition, so the FocusRequester is already attached to
    // the field. Because the requester is remembered, this runs once per entry into composition.
    LaunchedEffect(focusRequester) {
        // Focus is requested before the keyboard is shown, so the keyboard opens for the code
        // field. When keyboardController is null, only focus moves.
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
