package org.valnoria.mobile.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkUtil(
    private val connectivityManager: ConnectivityManager,
) {
    /**
     * True when the active network offers internet access.
     */
    fun isConnected(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
