package org.valnoria.mobile.about.util

import android.app.Application
import android.webkit.WebView
import org.valnoria.mobile.util.LdsDeviceUtil

/**
 * The WebView implementation the device uses, as "package version", e.g.
 * "com.google.android.webview 120.0.6099.144"; "Unknown" when there is none.
 */
@Suppress("UNUSED_PARAMETER")
fun getCurrentWebViewInfo(application: Application, deviceUtil: LdsDeviceUtil): String =
    WebView.getCurrentWebViewPackage()?.let { "${it.packageName} ${it.versionName}" } ?: "Unknown"
