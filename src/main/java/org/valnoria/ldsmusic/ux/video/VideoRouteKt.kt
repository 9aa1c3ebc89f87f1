/*
 * Rebuilds a VideoRoute from navigation arguments held in a Bundle.
 */
@file:JvmName("VideoRouteKt")

package org.valnoria.ldsmusic.ux.video

import android.os.Bundle

fun VideoRoute.Companion.getRoute(bundle: Bundle?): VideoRoute {
    // A missing bundle, streamingUrl or title throws IllegalStateException, while imageRenditions
    // may stay null.
    bundle ?: throw IllegalStateException("Missing arguments")

    val imageRenditions = bundle.getString("imageRenditions")
    val streamingUrl = bundle.getString("streamingUrl") ?: throw IllegalStateException("Missing streamingUrl")
    val title = bundle.getString("title") ?: throw IllegalStateException("Missing title")
    // Only '+' becomes a space, so "a+b" turns into "a b"; other escapes stay unchanged.
    val decodedTitle = title.replace('+', ' ')

    return VideoRoute(imageRenditions = imageRenditions, streamingUrl = streamingUrl, title = decodedTitle)
}
