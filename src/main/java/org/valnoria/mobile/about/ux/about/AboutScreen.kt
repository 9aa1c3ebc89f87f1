package org.valnoria.mobile.about.ux.about

import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.about.ui.compose.AboutScaffold
import org.valnoria.mobile.about.ui.compose.InformationDialog

/**
 * The About library's screen: the app's logo (each tap counted to [onLogoImageClicked]), the
 * copyright notice, the terms of use and privacy policy with the dates they were updated, the
 * acknowledgements and the app id (with copy).
 */
@Composable
fun AboutScreen(
    @DrawableRes logoResId: Int,
    onNavigateBack: () -> Unit,
    onLogoImageClicked: ((Int) -> Unit)? = null,
    viewModel: AboutViewModel = viewModel(),
) {
    val context = LocalContext.current
    // The top-bar action and the app id row share this flag. Both only set it to true, and
    // InformationDialog sets it back to false.
    val showInfoDialog = remember { mutableStateOf(false) }
    // Starts at 0 and lasts only as long as this composition. The MutableState itself is passed to
    // AboutScreenLambda10.
    val logoClickCount = remember { mutableStateOf<Number>(0) }
    val copyrightNotice by viewModel.copyrightNoticeFlow.collectAsStateWithLifecycle()
    // Its updated value fills the supporting text and its url value is the link target.
    val terms by viewModel.termsUrlFlow.collectAsStateWithLifecycle()
    val privacy by viewModel.privacyUrlFlow.collectAsStateWithLifecycle()
    // Collected here, so AboutScreen recomposes when the flag changes and Acknowledgements
    // receives a plain Boolean.
    val acknowledgementsIsVisible by viewModel.acknowledgementsIsVisibleFlow.collectAsStateWithLifecycle()

    AboutScaffold(
        title = stringResource(R.string.settings_action_about),
        onBack = onNavigateBack,
        actions = {
            IconButton(onClick = { showInfoDialog.value = true }) {
                AboutScreenLambda1.information()
            }
        },
    ) { paddingValues ->
        Column(Modifier.padding(paddingValues).verticalScroll(rememberScrollState())) {
            // Rebuilt only when onLogoImageClicked changes. A given callback is wrapped to take
            // Any and pass on its Number as an Int, so a count of 3 reaches the caller as 3. A
            // null callback leaves the wrapper argument null.
            val onLogoClick = remember(onLogoImageClicked) {
                AboutScreenLambda10(0, logoClickCount, onLogoImageClicked?.let { onClicked -> { count: Any -> onClicked((count as Number).toInt()) } })
            }
            // A null contentDescription makes accessibility services skip the logo.
            Image(
                painter = painterResource(logoResId),
                contentDescription = null,
                modifier = Modifier.padding(16.dp).clickable(onClick = onLogoClick),
            )
            Text(text = copyrightNotice, modifier = Modifier.padding(horizontal = 16.dp))
            // A tap sends an ACTION_VIEW intent for terms.url from the composition's context.
            ListItem(
                headlineContent = AboutScreenLambda1.termsOfUse,
                supportingContent = { Text(terms.updated) },
                modifier = Modifier.clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(terms.url))) },
            )
            // Works like the terms row, using the privacy flow.
            ListItem(
                headlineContent = AboutScreenLambda1.privacyPolicy,
                supportingContent = { Text(privacy.updated) },
                modifier = Modifier.clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacy.url))) },
            )
            // The click lambda is remembered per view model, so recompositions reuse the same
            // instance.
            ListItem(
                headlineContent = AboutScreenLambda1.acknowledgements,
                modifier = Modifier.clickable(onClick = remember(viewModel) { AboutScreenLambda0(viewModel, 0) }),
            )
            // appInstanceId is read directly, not from a flow. A tap opens the same dialog as the
            // top-bar action.
            ListItem(
                headlineContent = AboutScreenLambda1.appId,
                supportingContent = { Text(viewModel.appInstanceId) },
                modifier = Modifier.clickable { showInfoDialog.value = true },
            )
        }
    }

    // onClose writes false to the view model's mutable flow. The flag collected above then turns
    // false, and the page is no longer composed.
    Acknowledgements(viewModel.htmlAcknowledgementsFlow, acknowledgementsIsVisible) {
        viewModel._acknowledgementsIsVisibleFlow.value = false
    }

    // The same remembered factory with 1 gives the copy callback, while 0 above gives the
    // acknowledgements click.
    InformationDialog(showInfoDialog, viewModel.appInstanceId, onCopy = remember(viewModel) { AboutScreenLambda0(viewModel, 1) })
}
