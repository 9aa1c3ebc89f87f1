package org.valnoria.seescore

import android.content.Context
import co.touchlab.kermit.Logger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Arrays
import java.util.zip.ZipInputStream
import uk.co.dolphin_com.sscore.LayoutOptions
import uk.co.dolphin_com.sscore.LoadOptions
import uk.co.dolphin_com.sscore.SScore
import uk.co.dolphin_com.sscore.SScoreKey
import uk.co.dolphin_com.sscore.SSystem
import uk.co.dolphin_com.sscore.TypefaceLoader

/**
 * Body of the score page: loads the MusicXML (.xml) or compressed MusicXML (.mxl) file and
 * lays it out to the available width ([maxWidthDp], in dp), giving the resulting systems.
 */
fun layoutSongSystems(
    context: Context,
    seeScoreKey: SScoreKey,
    musicXmlFile: File,
    typefaceLoader: TypefaceLoader,
    magnification: Float,
    density: Float,
    maxWidthDp: Float,
): ArrayList<SSystem> {
        // 32 dp is removed and the result is converted to pixels with the stored density. For
        // example, 400 dp at density 2.625 gives 368 × 2.625 = 966 px. Unbounded width gives an
        // infinite layout width.
        val displayWidth = (maxWidthDp - 32) * density
        val file = musicXmlFile
        // A missing file throws instead of showing an empty page.
        if (!file.exists()) {
            throw IllegalStateException("File [" + file.absoluteFile + "] does not exist")
        }
        val key = seeScoreKey
        val score: SScore? = if (file.name.endsWith(".mxl")) {
            if (file.name.endsWith(".mxl")) {
                // the score is the first entry that is not part of the container metadata
                val rawData: ByteArray? = ZipInputStream(BufferedInputStream(FileInputStream(file))).use { zipIn ->
                    var data: ByteArray? = null
                    var entry = zipIn.nextEntry
                    while (entry != null) {
                        // Entries under META-INF, container.xml and mimetype are passed over. Only
                        // the first other entry is read.
                        if (!entry.name.startsWith("META-INF") && entry.name != "container.xml" && entry.name != "mimetype") {
                            data = zipIn.readBytes()
                            break
                        }
                        entry = zipIn.nextEntry
                    }
                    data
                }
                // An archive with no such entry yields no score, and nothing is shown.
                if (rawData != null) {
                    SScore.loadXMLData(rawData, LoadOptions(key, true))
                } else {
                    null
                }
            } else {
                null
            }
        } else if (file.name.endsWith(".xml")) {
            if (file.name.endsWith(".xml")) {
                try {
                    // Load failures from a plain .xml file are logged and show nothing.
                    SScore.loadXMLFile(file, LoadOptions(key, true))
                } catch (e: Exception) {
                    Logger.e(e) { "Error loadXMLFile(" + file.absolutePath + ")" }
                    null
                }
            } else {
                null
            }
        } else {
            // Files that end in neither .mxl nor .xml show nothing.
            null
        }
        val systems: ArrayList<SSystem>? = if (score != null) {
            val deviceDpi = context.resources.displayMetrics.densityDpi
            val layoutOptions = LayoutOptions(false, false, false)
            val numParts = score.numParts()
            val booleanArray = BooleanArray(numParts)
            // Every part is enabled, so all parts are laid out.
            Arrays.fill(booleanArray, true)
            val list = ArrayList<SSystem>()
            // Each system is appended in the order the layout produces it.
            score.layout(null, typefaceLoader, deviceDpi, displayWidth, 0.0f, booleanArray, { system -> list.add(system) }, magnification, layoutOptions)
            list
        } else {
            null
        }
        // Without a score (as when the licence key is refused), there are no systems to show.
        return systems ?: ArrayList()
}
