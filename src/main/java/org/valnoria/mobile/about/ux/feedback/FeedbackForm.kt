/*
 * Builds the feedback screen from a FeedbackViewModel whose uiState supplies every field's text,
 * error and change callback. FeedbackScreen seeds the fields once from the FeedbackDetail, wires
 * the image picker and the send actions, and watches the toast message: a message that follows the
 * send button closes the screen. FeedbackScreenContent draws the scaffold, the fields, one chip
 * per attachment and a full-screen image dialog. FeedbackActions supplies the app bar buttons, and
 * every user action goes back into uiState.
 */
package org.valnoria.mobile.about.ux.feedback

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.about.ui.compose.FeedbackDropDownMenu
import org.valnoria.mobile.about.ui.compose.FeedbackTextField
import org.valnoria.mobile.about.ui.compose.HandleSendEmailUiState
import org.valnoria.mobile.about.util.FeedbackDetail

/**
 * The feedback form for [feedbackDetail]: name, e-mail, category, description (up to 1000
 * characters) and image attachments. A sent report shows its message and goes back.
 */
@Composable
fun FeedbackScreen(
    feedbackDetail: FeedbackDetail,
    onNavigateBack: () -> Unit,
    title: String? = null,
    viewModel: FeedbackViewModel = viewModel(),
) {
    // uiState comes from the view model, which outlives configuration changes, so field values and
    // initialValuesAlreadySet survive rotation while values held with remember here do not.
    val uiState = viewModel.uiState
    viewModel.feedbackDetail = feedbackDetail
    // The detail's initial values fill the form once, not again after a configuration change
    if (!viewModel.initialValuesAlreadySet) {
        viewModel.initialValuesAlreadySet = true
        // Only non-null initial values are applied, through the same change callbacks a typed edit
        // uses; a null initialName, for example, leaves the name field as the view model has it.
        feedbackDetail.initialName?.let { uiState.nameOnChange(it) }
        feedbackDetail.initialEmail?.let { uiState.emailOnChange(it) }
        feedbackDetail.initialCategory?.let { uiState.categoryOnChange(it) }
    }
    // toList copies the categories into a new list; the cast checks no element at run time, so
    // each element is taken as a String as it stands.
    @Suppress("UNCHECKED_CAST")
    val categories = feedbackDetail.categories.toList() as List<String>
    // Marks that the send button was pressed, so the effect below can tell a message that follows
    // a send from any other message.
    val sent = remember { mutableStateOf(false) }
    // The picker returns every chosen content uri, with one addAttachment call each; a cancelled
    // pick yields an empty list and adds nothing.
    val pickImages = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        uris.forEach { uiState.addAttachment(it) }
    }

    // Arguments are positional: categories become emailRecipients, the menu's choices. The send
    // lambda sets sent before onSendClick, so the flag is already true when a resulting message
    // arrives.
    FeedbackScreenContent(
        uiState,
        title,
        categories,
        onNavigateBack,
        { pickImages.launch("image/*") },
        { uiState.addAttachment(it) },
        { uiState.removeAttachment(it) },
        { sent.value = true; uiState.onSendClick() },
        { uiState.onDevSendEmailClick() },
        feedbackDetail.showDevSendEmail,
    )

    // A message after a send means the report was handed on: show it and go back
    val toastMessage = uiState.toastMessageFlow.collectAsState().value
    // Read here because the effect body is not composable and cannot read composition locals
    // itself.
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on the message, so the block runs again whenever the collected value changes; a null
    // value does nothing.
    LaunchedEffect(toastMessage) {
        if (toastMessage != null) {
            if (sent.value) {
                // After a send the screen closes and the keyboard is hidden; without a send the
                // message shows but the screen stays.
                onNavigateBack()
                keyboardController?.hide()
            }
            // A blank message after a send still closes the screen but shows no toast.
            if (toastMessage.isNotBlank()) {
                Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show()
            }
            // Without the reset, a second identical message would leave the effect key unchanged
            // and the block would not run again.
            uiState.resetToast()
        }
    }
    HandleSendEmailUiState(uiState.sendEmailIntentFlow, uiState.resetSendEmailIntent)
}

/**
 * The form itself; [emailRecipients] are the choices of the category menu.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun FeedbackScreenContent(
    uiState: FeedbackUiState,
    title: String?,
    emailRecipients: List<String>,
    onBackClick: () -> Unit,
    onAttachClick: () -> Unit,
    onAddAttachment: (Uri) -> Unit,
    onRemoveAttachment: (String) -> Unit,
    onSendClick: () -> Unit,
    onDevSendEmailClick: () -> Unit,
    showDevSendEmail: Boolean = false,
) {
    // The title falls back to the feedback_title string when null; the Scaffold's padding keeps
    // the column clear of the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title ?: stringResource(R.string.feedback_title)) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                },
                actions = { FeedbackActions(onAttachClick, onSendClick, onDevSendEmailClick, showDevSendEmail) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            FeedbackTextField(stringResource(R.string.feedback_name), uiState.nameFlow, uiState.nameOnChange)
            // Unlike the name field, e-mail shows errors from emailErrorFlow and asks for an
            // e-mail keyboard.
            FeedbackTextField(
                stringResource(R.string.feedback_email), uiState.emailFlow, uiState.emailOnChange,
                errorTextFlow = uiState.emailErrorFlow,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
            FeedbackDropDownMenu(stringResource(R.string.feedback_category), uiState.categoryFlow, uiState.categoryOnChange, emailRecipients, uiState.categoryErrorFlow)
            FeedbackTextField(
                stringResource(R.string.feedback_description), uiState.descriptionFlow, uiState.descriptionOnChange,
                errorTextFlow = uiState.descriptionErrorFlow, singleLine = false, maxLength = 1000,
            )
            val attachments = uiState.attachmentListFlow.collectAsState().value
            val context = LocalContext.current
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each chip opens by uri through onAttachedChipClick but is removed by name
                // through the close icon. The icon is Image when the content resolver reports an
                // image/ type, for example image/png, and AttachFile for any other type or a null
                // one.
                attachments.forEach { item ->
                    InputChip(
                        selected = false,
                        onClick = { uiState.onAttachedChipClick(item.uri) },
                        label = { Text(item.name) },
                        leadingIcon = {
                            val isImage = context.contentResolver.getType(item.uri)?.startsWith("image/") == true
                            Icon(if (isImage) Icons.Default.Image else Icons.Default.AttachFile, contentDescription = null)
                        },
                        trailingIcon = {
                            Icon(Icons.Default.Close, contentDescription = null, modifier = Modifier.clickable { onRemoveAttachment(item.name) })
                        },
                    )
                }
            }
        }
    }

    // Drawn after the Scaffold, so it covers the whole screen; it stays while the flow holds a
    // non-null uri, and a dismiss calls resetFullScreenUri.
    val fullScreenImageUri = uiState.fullScreenImageUriFlow.collectAsState().value
    if (fullScreenImageUri != null) {
        Dialog(onDismissRequest = uiState.resetFullScreenUri) {
            AsyncImage(model = fullScreenImageUri, contentDescription = null, modifier = Modifier.fillMaxSize())
        }
    }
}

/** The app bar actions of the form: attach, send and (for developers) send by e-mail. */
@Composable
fun RowScope.FeedbackActions(
    onAttachClicked: () -> Unit,
    onSendClicked: () -> Unit,
    onDevSendEmailClicked: () -> Unit,
    showDevSendEmail: Boolean = true,
) {
    // Order is attach, the e-mail action only when showDevSendEmail is true, then send.
    // FeedbackScreenContent always passes its own flag, whose default is false.
    IconButton(onClick = onAttachClicked) { Icon(Icons.Outlined.AttachFile, stringResource(R.string.feedback_attach)) }
    if (showDevSendEmail) {
        IconButton(onClick = onDevSendEmailClicked) { Icon(Icons.Outlined.Email, stringResource(R.string.feedback_submit)) }
    }
    IconButton(onClick = onSendClicked) { Icon(Icons.AutoMirrored.Filled.Send, stringResource(R.string.feedback_submit)) }
}
