// Stand-in for the SeeScore notation library (uk.co.dolphin_com.sscore), a proprietary renderer
// that no registry here serves. Written from the app's calls; only the members the app uses.
package uk.co.dolphin_com.sscore

import android.graphics.Canvas
import java.io.File

/**
 * A loaded MusicXML score. The library is licensed per key, and the stand-in, like an unlicensed
 * library, refuses every key: each load gives no score, which the app shows as an empty page.
 */
abstract class SScore internal constructor() {

    /** Receives each system as the layout makes it, in order. */
    fun interface LayoutCallback {
        fun addSystem(system: SSystem)
    }

    abstract fun numParts(): Int

    abstract fun layout(
        canvas: Canvas?,
        typefaceLoader: TypefaceLoader,
        deviceDpi: Int,
        width: Float,
        height: Float,
        parts: BooleanArray,
        callback: LayoutCallback,
        magnification: Float,
        options: LayoutOptions,
    )

    companion object {
        /** Loads a MusicXML file. The key is refused (no key is licensed here), so there is no score. */
        @JvmStatic
        fun loadXMLFile(file: File, options: LoadOptions): SScore? = null

        /** Loads MusicXML held in memory. The key is refused as above, so there is no score. */
        @JvmStatic
        fun loadXMLData(data: ByteArray, options: LoadOptions): SScore? = null
    }
}
