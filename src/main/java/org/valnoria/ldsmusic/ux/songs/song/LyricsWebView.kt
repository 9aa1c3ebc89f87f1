/*
 * Shows web content in a WebView with JavaScript on and a bridge object registered as host. A
 * gesture detector sees touches before the WebView's own handling, finished pages trigger
 * onRendered, and http links are sent out through an ACTION_VIEW intent.
 */
package org.valnoria.ldsmusic.ux.songs.song

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class LyricsWebView(
  context: Context,
  onNavigate: (Any) -> Unit,
  imageRenditions: String?,
  val onDoubleTap: () -> Unit,
  val onRendered: () -> Unit,
) : WebView(context) {

  private val gestureDetector = GestureDetector(
    context,
    object : GestureDetector.SimpleOnGestureListener() {
      // Calls the outer property through this@LyricsWebView because this method's name shadows it;
      // returning true consumes the tap.
      override fun onDoubleTap(event: MotionEvent): Boolean {
        this@LyricsWebView.onDoubleTap()
        return true
      }
    },
  )

  private val hostInterface = HostInterface(context, onNavigate, imageRenditions)

  init {
    settings.apply {
      setLoadsImagesAutomatically(true)
      blockNetworkImage = false
      loadWithOverviewMode = true
      useWideViewPort = true
      setSupportZoom(true)
      displayZoomControls = true
      builtInZoomControls = true
      allowFileAccess = true
      javaScriptEnabled = true
    }

    // Page scripts reach the bridge as host, for example host.showVideo(title, url).
    addJavascriptInterface(hostInterface, "host")

    setBackgroundColor(0x00000000)
    webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        onRendered()
      }

      override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
      ): Boolean {
        val url = request.url.toString()
        // This prefix matches both http and https. Returning true stops the WebView from loading
        // the link, and other schemes return false and load in place.
        if (url.startsWith("http")) {
          val intent =
            Intent(Intent.ACTION_VIEW, request.url)
          context.startActivity(intent)
          return true
        }
        return false
      }
    }
  }

  /**
   * If the detector consumes an event, such as a double tap, the WebView's own scroll and zoom
   * handling is skipped for it.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean =
    gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
}
