/*
 * Stand-in for the device's PDF renderer, for tests and the start only; it is not part of the app.
 * Robolectric has no pdfium, so the framework's PdfRenderer can't open a document. These shadows
 * (robolectric.properties gives them to every run) read the document's pages and each page's
 * MediaBox size from the file, and render a page as a blank white sheet of that size, framed in grey: a plain
 * stand-in, not a renderer, that lets the app's page view lay out, tile and draw its pages.
 */
package org.valnoria.stubs.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Implements(PdfRenderer::class)
class BlankPdfRenderer {
    @RealObject
    private lateinit var renderer: PdfRenderer

    /** Each page's width and height in points, in page order. */
    internal var pageSizes: List<Pair<Int, Int>> = emptyList()

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // The descriptor stays open: the app closes it
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        val mediaBox = Regex("""/MediaBox\s*\[\s*([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s*]""")
        // A page without its own MediaBox inherits the one its page tree gives, taken here as the document's first
        val inherited = mediaBox.find(text)
        val page = Regex("""/Type\s*/Page(?![a-zA-Z])""")
        pageSizes = Regex("""\d+\s+\d+\s+obj(.*?)endobj""", RegexOption.DOT_MATCHES_ALL).findAll(text)
            .map { it.groupValues[1] }.filter { page.containsMatchIn(it) }
            .map { body ->
                val box = (mediaBox.find(body) ?: inherited ?: throw java.io.IOException("no page size")).groupValues.drop(1).map { it.toFloat() }
                (box[2] - box[0]).toInt() to (box[3] - box[1]).toInt()
            }.toList()
        if (pageSizes.isEmpty()) throw java.io.IOException("not a PDF with pages")
    }

    @Implementation
    protected fun getPageCount(): Int = pageSizes.size

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page {
        require(index in pageSizes.indices) { "Invalid page index" }
        return ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, renderer),
            ClassParameter.from(Int::class.javaPrimitiveType, index),
        )
    }

    @Implementation
    protected fun close() {}
}

@Implements(PdfRenderer.Page::class)
class BlankPdfPage {
    private var index = 0
    private var size = 0 to 0

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {
        this.index = index
        size = Shadow.extract<BlankPdfRenderer>(renderer).pageSizes[index]
    }

    @Implementation
    protected fun getIndex(): Int = index

    @Implementation
    protected fun getWidth(): Int = size.first

    @Implementation
    protected fun getHeight(): Int = size.second

    /** The page's area, in points mapped by [transform] (or stretched over the bitmap), turns white inside a grey frame. */
    @Implementation
    protected fun render(destination: Bitmap, clip: Rect?, transform: Matrix?, renderMode: Int) {
        val canvas = Canvas(destination)
        clip?.let { canvas.clipRect(it) }
        canvas.concat(transform ?: Matrix().apply { setScale(destination.width.toFloat() / size.first, destination.height.toFloat() / size.second) })
        canvas.clipRect(0, 0, size.first, size.second)
        canvas.drawColor(Color.WHITE)
        canvas.drawRect(0.5f, 0.5f, size.first - 0.5f, size.second - 0.5f, Paint().apply { style = Paint.Style.STROKE; color = Color.GRAY })
    }

    @Implementation
    protected fun close() {}
}
