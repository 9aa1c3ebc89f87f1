package org.valnoria.mobile.about.remoteconfig

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * Where the About library keeps what its remote configs gave (legal dates and addresses, the
 * copyright year, the feedback service), read back under the same keys by the About and feedback
 * screens.
 */
class AboutRemoteConfigPrefs(application: Application) {
    val sharedPreferences: SharedPreferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The address of the legal config; null until the About config names one. */
    var legalRemoteConfigUrl: String?
        get() = sharedPreferences.getString(KEY_LEGAL_REMOTE_CONFIG_URL, null)
        set(value) = sharedPreferences.edit().putString(KEY_LEGAL_REMOTE_CONFIG_URL, value).apply()

    /** The address of the feedback config, as the app last set it; null until then. */
    fun feedbackRemoteConfigUrl(): String? = sharedPreferences.getString(KEY_FEEDBACK_REMOTE_CONFIG_URL, null)

    /** The feedback service's base address that the feedback config gave; null until then. */
    var feedbackBaseUrl: String?
        get() = sharedPreferences.getString(KEY_FEEDBACK_BASE_URL, null)
        set(value) = sharedPreferences.edit().putString(KEY_FEEDBACK_BASE_URL, value).apply()

    companion object {
        private const val PREFS_NAME = "about_remote_config_prefs"
        private const val KEY_LEGAL_REMOTE_CONFIG_URL = "legal_remote_config_url"
        private const val KEY_FEEDBACK_REMOTE_CONFIG_URL = "feedback_remote_config_url"
        private const val KEY_FEEDBACK_BASE_URL = "feedback_base_url"
    }
}
