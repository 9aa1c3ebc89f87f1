package org.valnoria.mobile.image

/**
 * One line of an [ImageRenditions] text: the image's URL and its size in pixels.
 */
data class ImageRendition(val url: String, val width: Int, val height: Int)
