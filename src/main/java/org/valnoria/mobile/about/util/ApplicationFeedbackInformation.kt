package org.valnoria.mobile.about.util

import java.io.Serializable

/**
 * The app a feedback report is about, as the report's "Application Information" lists it; the
 * app's name is also the sender name of the report.
 */
data class ApplicationFeedbackInformation(
    val appVersion: String,
    val appVersionCode: String,
    val buildTime: String,
    val packageName: String,
    val appName: String,
) : Serializable
