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
    showQrCode: Boolean,
    backgroundColor: Color = Color.White,
    isNightMode: Boolean = true,
    onDoubleClick: (() -> Unit)? = null,
) {
    // The factory is rebuilt only when onDoubleClick changes, and the update lambda only when
    // showQrCode or pdfFile change, so a new file or QR setting re-runs showPage.
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = remember(onDoubleClick) {
            { context: Context ->
                PdfPageView(context).apply {
                    // A null callback sets no listener.
                    onDoubleClick?.let {
                        setDoubleClickListener(it)
                    }
                }
            }
        },
        update = remember(showQrCode, pdfFile) {
            { view: PdfPageView ->
                view.showPage(pdfFile, showQrCode, backgroundColor.toArgb())
            }
        },
    )
}
