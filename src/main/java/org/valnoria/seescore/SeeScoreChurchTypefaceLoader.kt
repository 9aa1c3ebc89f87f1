/*
 * Supplies typefaces to the score renderer by turning a style string into one of eight bundled
 * Noto font assets, with serif or sans fixed once by the constructor flag. Loaded typefaces are
 * kept in a per-instance map keyed by asset file name. If loading fails, a lazily built system
 * default with the same bold and italic flags is returned instead.
 */
package org.valnoria.seescore

import android.app.Application
import android.graphics.Typeface
import co.touchlab.kermit.Logger
import uk.co.dolphin_com.sscore.TypefaceLoader

class SeeScoreChurchTypefaceLoader(
    private val context: Application,
    private val useSanSerif: Boolean,
) : TypefaceLoader {

    /**
     * Each default is built on first access, so none is created unless an asset load fails.
     */
    val defaultTypeFace: Typeface by lazy { createDefaultTypeface(false, false) }
    val defaultBoldTypeFace: Typeface by lazy { createDefaultTypeface(true, false) }
    val defaultItalicTypeFace: Typeface by lazy { createDefaultTypeface(false, true) }
    val defaultBoldItalicTypeFace: Typeface by lazy { createDefaultTypeface(true, true) }

    /**
     * Keyed by asset file name, so it holds at most eight entries, one per file the method can
     * pick.
     */
    private val typefaceCache = mutableMapOf<String, Typeface>()

    override fun getTypeface(textType: Int, style: String?, isBold: Boolean, isItalic: Boolean): Typeface {
        // Bold and italic come only from the style string, matched as case-insensitive substrings:
        // "BoldItalic" sets both, and a null style sets neither, giving the Regular file.
        val boldStyle = style?.contains("bold", ignoreCase = true) == true
        val italicStyle = style?.contains("italic", ignoreCase = true) == true

        val fontFileName = when {
            !useSanSerif -> {
                when {
                    italicStyle && boldStyle -> "NotoSerif-BoldItalic.ttf"
                    italicStyle -> "NotoSerif-Italic.ttf"
                    boldStyle -> "NotoSerif-Bold.ttf"
                    else -> "NotoSerif-Regular.ttf"
                }
            }

            else -> {
                when {
                    italicStyle && boldStyle -> "NotoSans-BoldItalic.ttf"
                    italicStyle -> "NotoSans-Italic.ttf"
                    boldStyle -> "NotoSans-Bold.ttf"
                    else -> "NotoSans-Regular.ttf"
                }
            }
        }

        // For example, a second request for the same bold style returns the stored typeface
        // without reading the asset again.
        val cachedTypeface = typefaceCache[fontFileName]
        if (cachedTypeface != null) {
            return cachedTypeface
        }

        // Only successfully loaded fonts are cached; the fallback is not
        return try {
            val typeface = Typeface.createFromAsset(context.assets, fontFileName)
            typefaceCache[fontFileName] = typeface
            typeface
        } catch (e: Exception) {
            Logger.e { "Failed to create SeeScore Typeface for fontFilename: [$fontFileName] textType[$textType] ... falling back to default (Error: [${e.message}]" }
            when {
                // The fallback mirrors the same bold and italic flags that chose the file name.
                boldStyle && italicStyle -> defaultBoldItalicTypeFace
                boldStyle -> defaultBoldTypeFace
                italicStyle -> defaultItalicTypeFace
                else -> defaultTypeFace
            }
        }
    }

    companion object {
        /**
         * A null family asks the platform for its default family in the requested style.
         */
        private fun createDefaultTypeface(bold: Boolean, italic: Boolean): Typeface =
            Typeface.create(null as Typeface?, if (bold && italic) Typeface.BOLD_ITALIC else if (bold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL)
    }
}
