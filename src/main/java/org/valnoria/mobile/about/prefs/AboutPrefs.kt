package org.valnoria.mobile.about.prefs

import android.app.Application
import android.content.Context
import java.util.UUID

/**
 * The About library's own settings: the id of this install and the sender last used for feedback.
 */
class AboutPrefs(application: Application) {
    private val sharedPreferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The id of this install of the app, made on first use and kept from then on.
     */
    val appInstanceId: String
        @Synchronized
        get() = sharedPreferences.getString(KEY_APP_INSTANCE_ID, null)
            ?: UUID.randomUUID().toString().also { sharedPreferences.edit().putString(KEY_APP_INSTANCE_ID, it).apply() }

    var feedbackEmailSenderName: String?
        get() = sharedPreferences.getString(KEY_FEEDBACK_EMAIL_SENDER_NAME, null)
        set(value) = sharedPreferences.edit().putString(KEY_FEEDBACK_EMAIL_SENDER_NAME, value).apply()

    var feedbackEmailSenderAddress: String?
        get() = sharedPreferences.getString(KEY_FEEDBACK_EMAIL_SENDER_ADDRESS, null)
        set(value) = sharedPreferences.edit().putString(KEY_FEEDBACK_EMAIL_SENDER_ADDRESS, value).apply()

    companion object {
        private const val PREFS_NAME = "about_prefs"
        private const val KEY_APP_INSTANCE_ID = "app_instance_id"
        private const val KEY_FEEDBACK_EMAIL_SENDER_NAME = "feedback_email_sender_name"
        private const val KEY_FEEDBACK_EMAIL_SENDER_ADDRESS = "feedback_email_sender_address"
    }
}
