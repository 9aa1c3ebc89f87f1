package org.valnoria.mobile.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

/**
 * The shared library's device helper: it hands out the application, whose package manager tells
 * the device's features and the app's install source.
 */
class LdsDeviceUtil @Inject constructor(val application: Application) {

    /** The display's size in pixels, width by height, e.g. "1080x2400". */
    fun getDeviceDisplay(context: Context): String {
        val metrics = context.resources.displayMetrics
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }

    /** The kind of the active network (Wi-Fi, Cellular, Ethernet, VPN, Other), or "None". */
    fun getActiveNetwork(): String {
        val connectivityManager = application.getSystemService(ConnectivityManager::class.java) ?: return "None"
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return "None"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
            else -> "Other"
        }
    }

    /** The package of the store that installed the app, or "Unknown" (e.g. a side-loaded build). */
    @Suppress("DEPRECATION")
    fun getInstallSource(): String =
        application.packageManager.getInstallerPackageName(application.packageName) ?: "Unknown"
}
