/*
 * Builds the password step of sign-in. SignInPasswordScreen forwards the view model's flows and
 * handlers. SignInPasswordContent shows the username being signed in and keeps the password text
 * and its visibility flag in saveable state. It hands both to PasswordFieldContent inside an
 * Autofill wrapper for the password type, and shows an error line whenever passwordErrorFlow holds
 * a value. The password reaches onSubmitPassword through either PasswordFieldContent's onNextClick
 * or the bottom bar's Next, and Next hides the keyboard first.
 */
package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsaccount.ui.compose.shared.SignInHandleNavigation
import org.valnoria.ldsaccount.ui.compose.shared.StringGetter
import org.valnoria.ldsaccount.ux.okta.SignInViewModel
import org.valnoria.ldsmusic.R

@Composable
fun SignInPasswordScreen(
    navController: NavController,
    viewModel: SignInViewModel,
) {
    // inProgressFlow is the view model's twoStepInProgressFlow, the same flow the two-step screens
    // collect.
    SignInPasswordContent(
        usernameFlow = viewModel.usernameFlow,
        passwordErrorFlow = viewModel.passwordErrorFlow,
        legalTextFlow = viewModel.legalTextFlow,
        inProgressFlow = viewModel.twoStepInProgressFlow,
        onSubmitPassword = viewModel::onSubmitPassword,
        onForgotPassword = viewModel::onForgotPassword,
        onCancel = viewModel::onCancel,
        onBack = viewModel::onBack,
        onLegalClick = viewModel::onLegalClick,
    )

    SignInHandleDialogUiState(viewModel.dialogUiStateFlow)
    SignInHandleNavigation(viewModel, navController)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SignInPasswordContent(
    usernameFlow: StateFlow<String>,
    passwordErrorFlow: StateFlow<StringGetter?>,
    legalTextFlow: StateFlow<AnnotatedString>,
    inProgressFlow: StateFlow<Boolean>,
    onSubmitPassword: (String?) -> Unit,
    onForgotPassword: () -> Unit,
    onCancel: () -> Unit,
    onBack: () -> Unit,
    onLegalClick: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val autofill = LocalAutofill.current
    // rememberSaveable keeps the password and the visibility flag across configuration changes.
    // They are held as MutableState objects rather than delegated properties because
    // PasswordFieldContent takes the state objects themselves.
    val passwordState = rememberSaveable { mutableStateOf("") }
    val passwordVisibleState = rememberSaveable { mutableStateOf(false) }
    // inProgress is kept as a State so the same object can be handed to PasswordFieldContent; this
    // function reads its value directly.
    val inProgressState = inProgressFlow.collectAsState()
    val username by usernameFlow.collectAsState()
    val passwordError by passwordErrorFlow.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = SignInBox.horizontalPadding, top = 16.dp, end = SignInBox.horizontalPadding)
    ) {
        SignInTopHeader(inProgressState.value)

        Text(
            text = stringResource(R.string.signin_password),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(text = username, style = MaterialTheme.typography.bodyMedium)

        // A password supplied by autofill is written into the same passwordState that the field
        // shows.
        Autofill(listOf(AutofillType.Password), { passwordState.value = it }) { autofillNode ->
            PasswordFieldContent(
                autofillNode = autofillNode,
                textState = passwordState,
                inProgressState = inProgressState,
                passwordVisibleState = passwordVisibleState,
                focusRequester = focusRequester,
                autofill = autofill,
                focusManager = focusManager,
                keyboardController = keyboardController,
                onNextClick = onSubmitPassword,
            )
        }

        // A null error shows nothing. Otherwise the StringGetter is called during composition to
        // produce the text, which is tagged PasswordError for tests.
        passwordError?.let { error ->
            Text(
                text = error(),
                modifier = Modifier.testTag("PasswordError"),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Forgot password is disabled while a request is in progress.
        TextButton(onClick = onForgotPassword, enabled = !inProgressState.value) {
            Text(stringResource(R.string.signin_forgot_password))
        }

        Spacer(Modifier.weight(1f))

        // Next goes through hideKeyboardAndSubmit, which hides the keyboard when a controller
        // exists and then passes passwordState's value at click time to onSubmitPassword.
        SigninBottomButtons(
            legalTextFlow,
            onCancel,
            { hideKeyboardAndSubmit(keyboardController, onSubmitPassword, passwordState, null) },
            onBack,
            inProgressState.value,
            onLegalClick,
        )
    }

    // Runs once when the content enters composition, after the field has attached the requester.
    // Unlike the code screen, it does not show the keyboard explicitly.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }
}
