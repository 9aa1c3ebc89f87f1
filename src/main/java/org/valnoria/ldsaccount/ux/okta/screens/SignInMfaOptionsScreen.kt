/*
 * Shows the two-step verification choice. SignInMfaOptionsScreen passes the factors from the view
 * model's last AuthN reply, plus its flows and callbacks, into the stateless
 * SignInMfaOptionsContent, then hosts the dialog and navigation handlers. The content lists one
 * row per factor, labelled by factorLabel, and disables the rows while a request runs. Choosing a
 * row calls onTwoStepFactorSelected, which launches the factor step.
 */
package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsaccount.okta.dto.OktaAuthNFactor
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorProviderType
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsaccount.okta.dto.type.nameResId
import org.valnoria.ldsaccount.ui.compose.shared.SignInHandleNavigation
import org.valnoria.ldsaccount.ux.okta.SignInViewModel
import org.valnoria.ldsmusic.R

/**
 * currentSignInResult is a plain property, not state. The factor list is read again only when this
 * screen recomposes for some other reason.
 */
@Composable
fun SignInMfaOptionsScreen(
    navController: NavController,
    viewModel: SignInViewModel,
) {
    SignInMfaOptionsContent(
        factors = viewModel.currentSignInResult?.resultData?.embedded?.factors.orEmpty(),
        legalTextFlow = viewModel.legalTextFlow,
        inProgressFlow = viewModel.twoStepInProgressFlow,
        onFactorSelected = viewModel::onTwoStepFactorSelected,
        onCancel = viewModel::onCancel,
        onBack = viewModel::onBack,
        onLegalClick = viewModel::onLegalClick,
    )

    // Draws whatever dialog the view model's dialog flow holds, over this screen.
    SignInHandleDialogUiState(viewModel.dialogUiStateFlow)
    SignInHandleNavigation(viewModel, navController)
}

/**
 * The account's enrolled factors; choosing one goes on to its challenge.
 */
@Composable
fun SignInMfaOptionsContent(
    factors: List<OktaAuthNFactor>,
    legalTextFlow: StateFlow<AnnotatedString>,
    inProgressFlow: StateFlow<Boolean>,
    onFactorSelected: (OktaAuthNFactor) -> Unit,
    onCancel: () -> Unit,
    onBack: () -> Unit,
    onLegalClick: () -> Unit,
) {
    // Uses collectAsState, so collection continues while the screen is in the background, unlike
    // the lifecycle-aware dialog handler.
    val inProgress by inProgressFlow.collectAsState()

    // verticalScroll comes before padding, so the padding sits inside the scrolling area and
    // scrolls with the list.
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

        // The row's testTag uses the factor id, so tags stay distinct when two factors share a
        // type. Rows ignore taps while inProgress is true.
        factors.forEach { factor ->
            Text(
                text = factorLabel(factor),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !inProgress) { onFactorSelected(factor) }
                    .padding(vertical = 16.dp)
                    .testTag("Factor-${factor.id}"),
                style = MaterialTheme.typography.bodyLarge,
            )
        }

        Spacer(Modifier.weight(1f))

        // The third callback selects the first listed factor and does nothing when the list is
        // empty.
        SigninBottomButtons(
            legalTextFlow,
            onCancel,
            { factors.firstOrNull()?.let(onFactorSelected) },
            onBack,
            inProgress,
            onLegalClick,
        )
    }
}

/**
 * SMS and email rows show the enrolled phone number or address, which is empty when the profile
 * lacks it. Other types fall back to the profile name, then to the enum constant's name.
 */
@Composable
private fun factorLabel(factor: OktaAuthNFactor): String = when (factor.factorType) {
    // A TOTP factor with no provider is labelled with UNKNOWN's name resource.
    OktaAuthNFactorType.TOKEN_SOFTWARE_TOTP -> stringResource((factor.provider ?: OktaAuthNFactorProviderType.UNKNOWN).nameResId)
    OktaAuthNFactorType.SMS -> factor.profile?.phoneNumber.orEmpty()
    OktaAuthNFactorType.EMAIL -> factor.profile?.email.orEmpty()
    OktaAuthNFactorType.PASSWORD -> stringResource(R.string.password)
    else -> factor.profile?.name ?: factor.factorType.name
}
