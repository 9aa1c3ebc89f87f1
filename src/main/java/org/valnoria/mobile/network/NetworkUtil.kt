package org.valnoria.mobile.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Answers whether the device has a network connection.
 */
class NetworkUtil(
    private val connectivityManager: ConnectivityManager,
) {
    /**
     * True when the active network offers internet access; with validated, only once the system has
     * also confirmed that the network really reaches the internet.
     */
    fun isConnected(validated: Boolean = false): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false
        return !validated || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
