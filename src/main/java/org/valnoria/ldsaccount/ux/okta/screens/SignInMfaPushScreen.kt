/*
 * Builds the push-approval step of two-step sign-in from the shared SignInViewModel.
 * SignInMfaPushScreen reads the push factor's device name on each composition and forwards the
 * view model's flows and handlers to SignInMfaPushContent. The content collects the in-progress
 * and supporting-text flows and lays out the heading, two numbered instructions, the
 * try-another-way button and the shared bottom bar. The screen takes no input of its own, so its
 * header always shows progress and its Next action is an empty lambda.
 */
package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsaccount.ui.compose.shared.SignInHandleNavigation
import org.valnoria.ldsaccount.ux.okta.SignInViewModel
import org.valnoria.ldsmusic.R

@Composable
fun SignInMfaPushScreen(
    navController: NavController,
    viewModel: SignInViewModel,
) {
    // The device-name chain yields an empty string when there is no current result, no push
    // factor, no profile or no name, and the first instruction is then formatted with that empty
    // name.
    SignInMfaPushContent(
        deviceName = viewModel.currentSignInResult?.getFactor(OktaAuthNFactorType.PUSH)?.profile?.name.orEmpty(),
        supportingTextFlow = viewModel.twoStepSupportingTextFlow,
        legalTextFlow = viewModel.legalTextFlow,
        inProgressFlow = viewModel.twoStepInProgressFlow,
        onTryAnother = viewModel::twoStepTryAnotherWay,
        onCancel = viewModel::onCancel,
        onBack = viewModel::onBack,
        onLegalClick = viewModel::onLegalClick,
    )

    // Dialog and navigation handling are composed after the content and receive the same view
    // model, as on the other sign-in screens.
    SignInHandleDialogUiState(viewModel.dialogUiStateFlow)
    SignInHandleNavigation(viewModel, navController)
}

/**
 * Waits for the push to be approved on the account's device; the view model polls the answer.
 */
@Composable
fun SignInMfaPushContent(
    deviceName: String,
    supportingTextFlow: StateFlow<String>,
    legalTextFlow: StateFlow<AnnotatedString>,
    inProgressFlow: StateFlow<Boolean>,
    onTryAnother: () -> Unit,
    onCancel: () -> Unit,
    onBack: () -> Unit,
    onLegalClick: () -> Unit,
) {
    val inProgress by inProgressFlow.collectAsState()
    val supportingText by supportingTextFlow.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = SignInBox.horizontalPadding, top = 16.dp, end = SignInBox.horizontalPadding)
    ) {
        // Passing true keeps the progress bar visible for as long as this screen is shown,
        // whatever inProgressFlow holds.
        SignInTopHeader(true)

        Text(
            text = stringResource(R.string.signin_two_step_verification),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(text = supportingText, modifier = Modifier.padding(vertical = 8.dp))

        InstructionStep(1, stringResource(R.string.signin_push_open_app, deviceName))
        InstructionStep(2, stringResource(R.string.signin_push_approve))

        // inProgressFlow gates only this button; the header and the bottom bar ignore it on this
        // screen.
        TextButton(onClick = onTryAnother, enabled = !inProgress) {
            Text(stringResource(R.string.signin_try_another_way))
        }

        Spacer(Modifier.weight(1f))

        // Next is an empty lambda and inProgress is fixed at true, so Next and Back stay disabled.
        // Only Cancel, the legal text and try another way respond here.
        SigninBottomButtons(
            legalTextFlow,
            onCancel,
            {},
            onBack,
            true,
            onLegalClick,
        )
    }
}

/**
 * One numbered step of the push instructions.
 */
@Composable
fun InstructionStep(number: Int, text: String) {
    // The number sits in its own padded Text, so when the instruction text wraps, it stays
    // indented beside the number.
    Row(Modifier.padding(vertical = 4.dp)) {
        Text(text = "$number.", modifier = Modifier.padding(end = 8.dp), style = MaterialTheme.typography.bodyMedium)
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}
