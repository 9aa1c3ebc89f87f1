package org.valnoria.mobile.image

/**
 * One line of an image renditions list: the url of the image and its size in pixels.
 */
data class ImageRendition(
    val url: String,
    val width: Int,
    val height: Int,
)
