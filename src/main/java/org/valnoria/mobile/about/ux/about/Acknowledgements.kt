/*
 * Shows the acknowledgements HTML in a WebView inside an AboutScaffold, only while the flag is
 * true, and uses onClose as the back action. The HTML comes from a StateFlow collected with
 * collectAsStateWithLifecycle. Each new value loads again into the same WebView.
 */
package org.valnoria.mobile.about.ux.about

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.padding
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.about.ui.compose.AboutScaffold

/**
 * The acknowledgements page (the licences of the libraries the app uses), shown over the About
 * screen while [isVisible]; back calls [onClose].
 */
@Composable
fun Acknowledgements(htmlAcknowledgementsFlow: StateFlow<String>, isVisible: Boolean, onClose: () -> Unit) {
    // When the flag is false nothing is composed. The WebView leaves the composition, and a new
    // one is made the next time the page is shown.
    if (isVisible) {
        AboutScaffold(stringResource(R.string.about_acknowledgements), onClose) { paddingValues ->
            AcknowledgementWebview(htmlAcknowledgementsFlow, Modifier.padding(paddingValues))
        }
    }
}

@Composable
fun AcknowledgementWebview(htmlAcknowledgementsFlow: StateFlow<String>, modifier: Modifier = Modifier) {
    // Read through by, so each new HTML string triggers the AndroidView update below.
    val html by htmlAcknowledgementsFlow.collectAsStateWithLifecycle()
    // factory makes the WebView once for this AndroidView. update runs again whenever html changes
    // and loads the string as UTF-8 text/html with no base URL.
    AndroidView(
        modifier = modifier,
        factory = { context -> WebView(context) },
        update = { webView -> webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null) },
    )
}
