/*
 * Wraps a shared Firebase Remote Config instance. The first access installs XML defaults in the
 * background. fetchAndActivateAsync pulls server values and activates them, and getString and
 * getBoolean read whatever values are active when they are called. Reads made before activation
 * finishes get the defaults or the values activated earlier.
 */
package org.valnoria.mobile.firebase.remoteconfig

import co.touchlab.kermit.Logger
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.flow.RefreshFlow

abstract class BaseFirebaseRemoteConfig {
    val firebaseRemoteConfig: FirebaseRemoteConfig by lazy {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The defaults are set in a coroutine that nothing waits for, so the instance is returned
        // before they have been applied.
        CoroutineScope(Dispatchers.IO).launch {
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).await()
        }

        firebaseRemoteConfig
    }

    private val refreshFlow = RefreshFlow()

    private val updateListeners = mutableListOf<ConfigUpdateListener>()

    fun fetchAndActivateAsync(asyncFetch: Boolean, onSuccess: () -> Unit, onFailure: () -> Unit) {
        Logger.d { "RemoteConfig: fetchAndActivateAsync" }
        if (asyncFetch) {
            // a minimum fetch interval of 0 bypasses the cached values
            firebaseRemoteConfig.fetch(0L)
        } else {
            firebaseRemoteConfig.fetch()
        }.addOnCompleteListener() {
            if (it.isSuccessful) {
                // Fetched values only take effect once activated.
                firebaseRemoteConfig.activate().addOnCompleteListener {
                    // onSuccess runs once activation finishes, whatever the outcome of the
                    // activation.
                    onSuccess()
                }
            } else {
                onFailure()
            }
        }
    }

    fun getString(key: String): String {
        return firebaseRemoteConfig.getString(key)
    }

    fun getBoolean(key: String): Boolean {
        return firebaseRemoteConfig.getBoolean(key)
    }

    companion object {
        const val DEFAULT_TIMEOUT_FETCH_SECONDS_LONG = 60L

        const val DEFAULT_TIMEOUT_FETCH_SECONDS_SHORT = 10L
    }
}
