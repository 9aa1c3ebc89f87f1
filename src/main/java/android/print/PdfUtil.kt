/*
 * Renders an HTML string to a PDF file without showing it. A WebView loads the HTML, and when the
 * page has finished loading, its print adapter is laid out for US Letter at 600 dpi with no
 * margins and then written to the file. Each step starts from the previous step's callback, so the
 * order is always load, layout, write, then onDone with the file path.
 */
package android.print

import android.content.Context
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.webkit.WebView
import android.webkit.WebViewClient
import okio.Path

/**
 * Renders HTML to a PDF file through a WebView's print adapter. It sits in android.print because
 * the adapter's layout and write callbacks can be made only from this package.
 */
object PdfUtil {
    /**
     * Returns at once, and the PDF is written asynchronously. Only onWriteFinished leads to
     * onDone, so callers must wait for onDone before reading the file.
     */
    fun createPdf(context: Context, html: String, file: Path, onDone: (Path) -> Unit) {
        val webView = WebView(context)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // The adapter is created only after loading finishes, so it prints the rendered
                // page. The file name becomes the print document's name.
                val adapter = view.createPrintDocumentAdapter(file.name)
                val attributes = PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.NA_LETTER)
                    .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build()
                // The old attributes, the cancellation signal and the extras are all null, so the
                // layout runs once with the new attributes only.
                adapter.onLayout(null, attributes, null, object : PrintDocumentAdapter.LayoutResultCallback() {
                    override fun onLayoutFinished(info: PrintDocumentInfo, changed: Boolean) {
                        // Creates missing parent directories so that opening a new path in a fresh
                        // directory does not fail.
                        file.toFile().parentFile?.mkdirs()
                        // MODE_TRUNCATE empties an existing file, so a shorter PDF leaves none of
                        // the old bytes at its end.
                        val descriptor = ParcelFileDescriptor.open(
                            file.toFile(),
                            ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_READ_WRITE,
                        )
                        // ALL_PAGES writes every page the layout produced. The descriptor stays
                        // open until the write reports back.
                        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                            override fun onWriteFinished(pages: Array<PageRange>) {
                                // Closed before onDone, so the caller gets the path only after the
                                // descriptor is released.
                                descriptor.close()
                                onDone(file)
                            }
                        })
                    }
                }, null)
            }
        }
        // Starts the chain. onPageFinished above runs when this load completes, and the null base
        // URL leaves relative links in the HTML unresolved.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
}
