/*
 * Mutable record of one tile's source and view rectangles, bitmap, sample size and visibility.
 */
package org.valnoria.pdf

import android.graphics.Bitmap
import android.graphics.Rect

class PdfPageViewTile {
    var sRect: Rect? = null
    var fileSRect: Rect? = null
    var visible: Boolean = false
    var bitmap: Bitmap? = null
    var sampleSize: Int = 0
    var vRect: Rect? = null
}
