/*
 * Lets page JavaScript ask for a video. The request is turned into a navigation route, chosen by
 * the device's picture-in-picture support, and passed to the caller's navigate callback.
 */
package org.valnoria.ldsmusic.ux.songs.song

import android.content.Context
import android.content.pm.PackageManager
import android.webkit.JavascriptInterface
import org.valnoria.ldsmusic.ux.video.LegacyVideoRoute
import org.valnoria.ldsmusic.ux.video.VideoRoute

class HostInterface(
  private val context: Context,
  private val onNavigate: (Any) -> Unit,
  private val imageRenditions: String?,
) {
  @JavascriptInterface
  fun showVideo(title: String, streamingUrl: String) {
    // Devices with picture-in-picture get VideoRoute, which also carries the possibly null
    // imageRenditions. All others get LegacyVideoRoute, whose argument order differs.
    when {
      context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) -> {
        VideoRoute(imageRenditions, streamingUrl, title)
      }

      else -> {
        LegacyVideoRoute(title, streamingUrl)
      }
    }.also { onNavigate(it) }
  }
}
