/*
 * Bundles a magnification factor with a TypefaceLoader from the sscore library.
 */
package org.valnoria.ldsmusic.model.repository

import uk.co.dolphin_com.sscore.TypefaceLoader

class SheetRenderingData(
    val magnification: Float,
    val typefaceLoader: TypefaceLoader
)
