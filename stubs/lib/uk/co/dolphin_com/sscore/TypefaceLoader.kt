// Stand-in for the SeeScore notation library (uk.co.dolphin_com.sscore), a proprietary renderer
// that no registry here serves. Written from the app's calls; only the members the app uses.
package uk.co.dolphin_com.sscore

import android.graphics.Typeface

/**
 * Gives the renderer the typeface for a piece of text in a score. The app implements it
 * (SeeScoreChurchTypefaceLoader) and also asks it directly for the title's typeface.
 */
interface TypefaceLoader {
    fun getTypeface(textType: Int, style: String?, isBold: Boolean, isItalic: Boolean): Typeface
}
