/*
 * Bundles a feedback report's settings: email, categories, optional details, attachments, prefill
 * values and a permission list chosen by API level. Construction rejects attachments without an
 * authority.
 */
package org.valnoria.mobile.about.util

import android.Manifest
import android.os.Build
import java.io.Serializable

data class FeedbackDetail(
    val applicationInformation: Lazy<ApplicationFeedbackInformation>,
    val feedbackEmail: String,
    val categories: Categories,
    val additionalDetails: Categories?,
    val customAdditionalDetailsHtml: String?,
    val attachments: ArrayList<Attachment>?,
    val authority: String? = null,
    val customSubject: String? = null,
    val initialName: String? = null,
    val initialEmail: String? = null,
    val initialCategory: String? = null,
    val showDevSendEmail: Boolean = false,
    val feedbackContentPermissions: List<PermissionDetails> = buildList {
        add(PermissionDetails("Internet", "android.permission.INTERNET"))

        /**
         * The Notifications group needs API 33 (TIRAMISU) or higher.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(PermissionDetails("Notifications", Manifest.permission_group.NOTIFICATIONS))
        }

        /**
         * On API 31 or 32 the default list holds only Internet and Alarms.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            add(PermissionDetails("Alarms", Manifest.permission.SCHEDULE_EXACT_ALARM))
        }
    },
) : Serializable {

    init {
        // Null or empty attachments pass, and so does any authority. Non-empty attachments with a
        // null authority throw IllegalStateException.
        check(!(attachments?.isNotEmpty() == true && authority == null)) {
            "Can't have attachments and not provide an authority."
        }
    }

    /** The detail's own attachments (files the app adds to every report), as the worker takes them. */
    fun toAttachments(): List<Attachment> = attachments.orEmpty()
}
