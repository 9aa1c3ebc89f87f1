/*
 * Builds the first sign-in step, where the username is entered. SignInUsernameScreen forwards the
 * view model's flows and handlers. SigninUsernameContent seeds an editable username from
 * usernameFlow and wraps UsernameFieldContent in an Autofill for the username and e-mail types. It
 * submits through onSubmitUsername from either the field's onNextClick or the bottom bar's Next,
 * and this step has no Back button.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsaccount.ui.compose.shared.SignInHandleNavigation
import org.valnoria.ldsaccount.ux.okta.SignInViewModel
import org.valnoria.ldsmusic.R

@Composable
fun SignInUsernameScreen(
    navController: NavController,
    viewModel: SignInViewModel,
) {
    // No onBack is passed, because this content has no back action; Cancel and legal clicks go
    // straight to the view model.
    SigninUsernameContent(
        usernameFlow = viewModel.usernameFlow,
        legalTextFlow = viewModel.legalTextFlow,
        inProgressFlow = viewModel.twoStepInProgressFlow,
        onSubmitUsername = viewModel::onSubmitUsername,
        onCancel = viewModel::onCancel,
        onLegalClick = viewModel::onLegalClick,
    )

    SignInHandleDialogUiState(viewModel.dialogUiStateFlow)
    SignInHandleNavigation(viewModel, navController)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SigninUsernameContent(
    usernameFlow: StateFlow<String>,
    legalTextFlow: StateFlow<AnnotatedString>,
    inProgressFlow: StateFlow<Boolean>,
    onSubmitUsername: (String?) -> Unit,
    onCancel: () -> Unit,
    onLegalClick: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val autofill = LocalAutofill.current
    // usernameFlow.value is read only when the saveable state is first created, so later emissions
    // don't change the field. If the flow holds "user1" at entry, the field starts with "user1";
    // after a configuration change, the saved and possibly edited text is kept instead.
    val usernameState = rememberSaveable { mutableStateOf(usernameFlow.value) }
    // Kept as a State object for UsernameFieldContent, while the header and the bottom bar read
    // its value.
    val inProgressState = inProgressFlow.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = SignInBox.horizontalPadding, top = 16.dp, end = SignInBox.horizontalPadding)
    ) {
        SignInTopHeader(inProgressState.value)

        Text(
            text = stringResource(R.string.signin_username),
            style = MaterialTheme.typography.headlineSmall,
        )

        // Both username and e-mail autofill values are written into usernameState, and
        // usernameError is always null here.
        Autofill(listOf(AutofillType.Username, AutofillType.EmailAddress), { usernameState.value = it }) { autofillNode ->
            UsernameFieldContent(
                autofillNode = autofillNode,
                textState = usernameState,
                inProgressState = inProgressState,
                focusRequester = focusRequester,
                autofill = autofill,
                focusManager = focusManager,
                keyboardController = keyboardController,
                onNextClick = onSubmitUsername,
                usernameError = null,
            )
        }

        Spacer(Modifier.weight(1f))

        // A null onBack hides the Back button. Next goes through hideKeyboardAndSubmitUsername,
        // which hides the keyboard when present and then submits usernameState's current value.
        SigninBottomButtons(
            legalTextFlow,
            onCancel,
            { hideKeyboardAndSubmitUsername(keyboardController, onSubmitUsername, usernameState, null) },
            null,
            inProgressState.value,
            onLegalClick,
        )
    }

    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }
}
