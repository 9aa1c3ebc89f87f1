package org.jsoup.nodes

import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.navigation.NavController
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.internal.toNonNegativeInt
import org.jsoup.parser.HtmlTreeBuilder
import org.jsoup.parser.Parser
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsaccount.ux.okta.SignInViewModel
import org.valnoria.ldsaccount.ux.okta.screens.Autofill
import org.valnoria.ldsaccount.ux.okta.screens.SignInBox
import org.valnoria.ldsaccount.ux.okta.screens.SignInHandleDialogUiState
import org.valnoria.ldsaccount.ux.okta.screens.SignInHandleNavigation
import org.valnoria.ldsaccount.ux.okta.screens.SignInTopHeader
import org.valnoria.ldsaccount.ux.okta.screens.SigninBottomButtons
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.media.MediaType
import org.valnoria.mobile.media.Playable
import java.io.File
import java.util.Locale
import java.util.Spliterator
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport
import kotlin.coroutines.resume
import kotlin.io.FilePathComponents

@Composable
fun HandleSendEmailUiState(
    flow: StateFlow<Intent?>,
    resetState: () -> Unit,
) {
    val emailUiState: Intent? by flow.collectAsState()
    emailUiState?.let {
        // resetState clears the flow after launching, so recomposition does not start the same
        // Intent again.
        LocalContext.current.startActivity(it)
        resetState()
    }
}

@Composable
fun SignInMfaTotpScreen(
    navController: NavController,
    viewModel: SignInViewModel,
    factorType: OktaAuthNFactorType,
) {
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
    legalTextFlow: StateFlow<String>,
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
    val inProgress by inProgressFlow.collectAsState()
    val supportingText by supportingTextFlow.collectAsState()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val autofill = LocalAutofill.current

    // Codes sent by SMS or e-mail can be filled in from the incoming message
    val autofillTypes = buildList {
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

        TextButton(
            onClick = onTryAnother,
            modifier = Modifier.testTag("TryAnotherButton"),
            enabled = !inProgress
        ) {
            Text("Try another")
        }

        Spacer(Modifier.fillMaxSize().weight(1f))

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
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}


/**
 * Must be called from the producer's own coroutine, since the check compares the current Job with
 * this scope. Cancelling that coroutine also ends the suspension, and block still runs.
 */
public suspend fun <T> ProducerScope<T>.awaitClose(block: () -> Unit): Unit {
    check(kotlin.coroutines.coroutineContext[Job] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    // Suspends until the channel is closed; block runs afterwards in every case
    try {
        suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        block()
    }
}

/*
 * Returns the length of the root of the specified path.
 */
private fun getRootLength(path: String): Int {
    // Examples with '/': "/a" gives 1 and "//srv/share/a" gives 12 (root "//srv/share/"). With
    // '\\': "C:\\x" gives 3, "C:" gives 2, and a relative "a\\b" gives 0.
    val separator = File.separatorChar
    val slash = path.indexOf(separator, 0)
    if (slash == 0) {
        // A single leading separator is the whole root.
        if (path.length <= 1 || path[1] != separator) return 1
        val host = path.indexOf(separator, 2)
        if (host < 0) return 1
        val slashAfterHost = path.indexOf(separator, host + 1)
        // "//srv/share" has no separator after the share name, so the entire path is the root.
        if (slashAfterHost < 0) return path.length
        return slashAfterHost + 1
    }
    if (slash > 0 && path[slash - 1] == ':') return slash + 1
    if (slash == -1 && path.endsWith(':')) return path.length
    return 0
}

fun parse(headers: Headers): CacheControl {
    var noCache = false
    var noStore = false
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false

    var canUseHeaderValue = true
    var headerValue: String? = null

    var i = 0
    val size = headers.size
    while (i < size) {
        val name = headers.name(i)
        val value = headers.value(i)
        if (name.equals("Cache-Control", ignoreCase = true)) {
            if (headerValue != null) {
                // Multiple cache-control headers means we can't use the raw value.
                canUseHeaderValue = false
            } else {
                headerValue = value
            }
        } else if (name.equals("Pragma", ignoreCase = true)) {
            // A Pragma header also means the raw value can't be used.
            canUseHeaderValue = false
        } else {
            // Other headers are skipped without parsing their value.
            i++
            continue
        }
        var pos = 0
        while (pos < value.length) {
            val tokenStart = pos
            // A directive name ends at '=', ',' or ';'. For "max-age=60, private" this gives
            // "max-age" with "60", then "private" with no parameter.
            while (pos < value.length && value[pos] !in "=,;") {
                pos++
            }
            val directive = value.substring(tokenStart, pos).trim()
            val parameter: String?

            if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                // At the end of the value this moves pos one past length, which still ends the
                // loop.
                pos++ // consume ',' or ';' (if necessary)
                parameter = null
            } else {
                pos++ // consume '='
                while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
                    pos++
                }

                // quoted string
                if (pos < value.length && value[pos] == '\"') {
                    pos++ // consume '"' open quote
                    val parameterStart = pos
                    pos = value.indexOf('"', parameterStart)
                    parameter = value.substring(parameterStart, pos)
                    pos++ // consume '"' close quote (if necessary)

                    // unquoted string
                } else {
                    val parameterStart = pos
                    while (pos < value.length && value[pos] !in ",;") {
                        pos++
                    }
                    // Unquoted parameters are trimmed, so "max-age = 60 " yields "60".
                    parameter = value.substring(parameterStart, pos).trim()
                }
            }

            when {
                "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                "no-store".equals(directive, ignoreCase = true) -> noStore = true
                "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds = parameter.toNonNegativeInt(-1)
                "s-maxage".equals(directive, ignoreCase = true) -> sMaxAgeSeconds = parameter.toNonNegativeInt(-1)
                "private".equals(directive, ignoreCase = true) -> isPrivate = true
                "public".equals(directive, ignoreCase = true) -> isPublic = true
                "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                "max-stale".equals(directive, ignoreCase = true) -> maxStaleSeconds = parameter.toNonNegativeInt(Integer.MAX_VALUE)
                "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds = parameter.toNonNegativeInt(-1)
                "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                "immutable".equals(directive, ignoreCase = true) -> immutable = true
                else -> Unit
            }
        }
        i++
    }
    if (!canUseHeaderValue) {
        headerValue = null
    }

    return CacheControl(
        noCache,
        noStore,
        maxAgeSeconds,
        sMaxAgeSeconds,
        isPrivate,
        isPublic,
        mustRevalidate,
        maxStaleSeconds,
        minFreshSeconds,
        onlyIfCached,
        noTransform,
        immutable,
        headerValue,
    )
}

/**
 * Returns a parser useful for parsing additional HTML on this node. If the node belongs to a document, the document's
 * parser instance is returned. Otherwise, a default parser will be returned (HTML).
 *
 * @return a parser appropriate for parsing additional HTML within the context of this node
 */
fun Node.parser(): Parser {
    val doc = ownerDocument()
    // A node without an owner document gets a new HTML parser on each call.
    return doc?.parser()
        ?: Parser(HtmlTreeBuilder())
}

fun <T : Node> Element.stream(c: Class<T>): Stream<T> {
    // Nodes come in NodeIterator order with unknown size. The stream is sequential, so nodes are
    // never split across threads.
    val iterator: Iterator<T> = NodeIterator(this, c)
    // characteristics: Spliterator.DISTINCT | Spliterator.NONNULL | Spliterator.ORDERED
    return StreamSupport.stream(
        Spliterators.spliteratorUnknownSize(
            iterator,
            Spliterator.DISTINCT or Spliterator.NONNULL or Spliterator.ORDERED
        ),
        false // non-parallel
    )
}

fun File.toComponents(): FilePathComponents {
    // Example: "/usr/lib" gives root "/" and segments [usr, lib]. "/" alone gives no segments. A
    // trailing separator, as in "a/", adds an empty final segment.
    val rootLength = getRootLength(path)
    val root = File(path.substring(0, rootLength))
    val relative = path.substring(rootLength)
    val segments =
        if (relative.isEmpty()) emptyList() else relative.split(File.separatorChar).map(::File)

    return FilePathComponents(root, segments)
}

fun Playable.toMediaItem(): MediaItem {
    val mediaUri = mediaUrl.toUri()
    val mediaId = this.mediaId
    val metadata = toMetadata()
    val requestMetadata = MediaItem.RequestMetadata.Builder()
        .setMediaUri(mediaUri)
        .build()
    // The file name is lowercased with Locale.US so matching does not depend on the device locale.
    // The first MediaType entry whose extension matches wins, and a URI without a path segment
    // gives UNKNOWN.
    val mediaType = mediaUri?.lastPathSegment
        ?.lowercase(Locale.US)
        ?.let { fileName ->
            MediaType.entries.find { type ->
                fileName.endsWith(type.extension)
            }
        } ?: MediaType.UNKNOWN
    return MediaItem.Builder()
        .setMediaId(mediaId)
        .setUri(mediaUri)
        .setMimeType(mediaType.mimeType)
        .setTag(this)
        .setMediaMetadata(metadata)
        .setRequestMetadata(requestMetadata)
        .build()
}

/** Converts this [Playable] instance to [MediaMetadata] and augments the metadata with custom data. */
fun Playable.toMetadata(): MediaMetadata {
    val mediaImageRenditions = imageRenditions
    // Null source fields are stored as null strings, so readers must handle missing extras.
    val extraBundle = Bundle().apply {
        putString("imageRenditions", mediaImageRenditions?.imageRenditions)
        putString("documentId", documentId?.value)
        putString("publicationId", publicationId?.value)
        putString("audioType", mediaType)
        putString("locale", locale?.value)
    }
    // Artwork uses the 512x512 rendition and is null when there are no renditions.
    val renditions = mediaImageRenditions?.getUrl(512, 512)?.let {
        Uri.parse(it)
    }
    return MediaMetadata.Builder()
        .setAlbumTitle(album)
        .setArtist(artist)
        .setArtworkUri(renditions)
        .setExtras(extraBundle)
        .setTitle(documentTitle?.value)
        .build()
}
