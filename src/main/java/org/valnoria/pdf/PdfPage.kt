package org.valnoria.pdf

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import java.io.File

@Composable
fun PdfPage(
    pdfFile: File,
    modifier: Modifier = Modifier,
    pageIndex: Int? = null,
    showDark: Boolean,
    backgroundColor: Color = Color.White,
    isNightMode: Boolean = true,
    onToggleFullScreen: (() -> Unit)? = null,
) {
    // The factory is rebuilt only when onToggleFullScreen changes, and the update lambda only when
    // showDark, pdfFile, pageIndex or backgroundColor change, so a new file, page, dark setting or
    // background color re-runs showPage.
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = remember(onToggleFullScreen) {
            { context: Context ->
                PdfPageView(context).apply {
                    // A null callback sets no listener.
                    onToggleFullScreen?.let {
                        doubleClickListener = it
                    }
                }
            }
        },
        update = remember(showDark, pdfFile, pageIndex, backgroundColor) {
            { view: PdfPageView ->
                view.showPage(pdfFile, showDark, backgroundColor.toArgb(), pageIndex ?: 0)
            }
        },
    )
}
