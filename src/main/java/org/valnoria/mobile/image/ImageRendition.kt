package org.valnoria.mobile.image

/**
 * One line of an ImageRenditions list: the url of the image at its width and height.
 */
data class ImageRendition(
    val url: String,
    val width: Int,
    val height: Int,
)
