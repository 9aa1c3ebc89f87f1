/*
 * Builds a plain-text or HTML feedback report from device, storage, network and app details, then
 * queues it for sending. createFeedback assembles the report from a FeedbackDetail plus live
 * device queries. createAndEnqueueFeedbackWorker calls it once per format and packs both versions,
 * the merged attachments and credentials from remote-config preferences into WorkManager input
 * data for a one-time FeedbackWorker. When a sender address is given, it also builds a mail Intent
 * and hands it to the caller's callback. The helper instances are created once per FeedbackUtil
 * and reused by every call.
 */
package org.valnoria.mobile.about.util

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build

import androidx.core.net.toUri
import androidx.core.text.parseAsHtml
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import co.touchlab.kermit.Logger

import java.util.Locale

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import org.valnoria.mobile.about.data.AttachmentItem
import org.valnoria.mobile.about.remoteconfig.AboutRemoteConfigPrefs
import org.valnoria.mobile.about.work.FeedbackWorker
import org.valnoria.mobile.util.EncryptUtil
import org.valnoria.mobile.util.LdsDeviceUtil
import org.valnoria.mobile.util.LdsStorageUtil

class FeedbackUtil (
    private val application: Application,
) {
    private val deviceUtil: LdsDeviceUtil = LdsDeviceUtil(application)
    private val ldsStorageUtil: LdsStorageUtil = LdsStorageUtil()
    private val aboutRemoteConfigPrefs: AboutRemoteConfigPrefs = AboutRemoteConfigPrefs(application)
    private val encryptUtil: EncryptUtil = EncryptUtil()

    val contentResolver: ContentResolver get() = application.contentResolver

    /**
     * Only HTML headers get bold tags, and plain-text headers stay bare, so every caller appends
     * its own break after the header.
     */
    private fun formatHeader(text: String, isHtml: Boolean): String {
        return if (isHtml) "<b>$text</b>" else text
    }

    /**
     * The report sections always come in the same order: description, user info, system info,
     * application information, optional additional details, then the custom block. Every section
     * uses one break token, "<br/>" or "\n", so a single call never mixes the two formats.
     */
    fun createFeedback(
        application: Application,
        description: String,
        feedbackDetail: FeedbackDetail,
        isHtml: Boolean,
        feedbackName: String
    ): String {
        val sb = StringBuilder()
        if (isHtml) {
            sb.append("<html><body>")
        }

        if (isHtml) {
            // HTML collapses raw newlines, so each one becomes <br/>. All other characters of the
            // description pass through unescaped.
            val displayDescription = description.replace("\n", "<br/>")
            sb.append("<b>Description</b><br/>")
            sb.append("$displayDescription<br/><br/>")
            sb.append("<br/><br/>")
        } else {
            sb.append(formatHeader("Description", isHtml)).append("\n")
            sb.append(description).append("\n\n")
        }

        // Picked once here and reused by the user-info, system-info and network lines below.
        val lineBreak = if (isHtml) "<br/>" else "\n"


        // User info
        sb.append(formatHeader("User Info", isHtml)).append(lineBreak)
        // Written exactly as passed. createAndEnqueueFeedbackWorker passes the sender's name here.
        sb.append("Feedback Name: $feedbackName").append("$lineBreak$lineBreak")


        // System info
        val unknown = "Unknown"
        sb.append(formatHeader("System Info", isHtml)).append(lineBreak)
        sb.append("Android version: ${Build.VERSION.RELEASE} (SDK: ${Build.VERSION.SDK_INT})").append(lineBreak)
        sb.append("Kernel: ${System.getProperty("os.version")}").append(lineBreak)
        sb.append("WebView implementation: ${getCurrentWebViewInfo(this.application, deviceUtil)}").append(lineBreak)
        sb.append("Device name: ${Build.DEVICE}").append(lineBreak)
        sb.append("Device manufacturer: ${Build.MANUFACTURER}").append(lineBreak)
        sb.append("Device brand: ${Build.BRAND}").append(lineBreak)
        sb.append("Device model: ${Build.MODEL}").append(lineBreak)
        // The display lookup is wrapped in EitherElse.runEither together with the "Unknown" text
        // and a callback that logs the exception with a fixed message.
        sb.append("Device display: ${EitherElse.runEither(
            { deviceUtil.getDeviceDisplay(application) },
            { unknown },
            { e ->
                Logger.e(e) {
                    "Unable to retrieve device display size"
                }
            }
        ) }").append(lineBreak)
        sb.append("Screen density: ${application.resources.displayMetrics.density}").append(lineBreak)
        sb.append("Device locale: ").append(Locale.getDefault().displayLanguage).append(lineBreak)
        sb.append("Internal Storage: ")
        val internalTotal = ldsStorageUtil.getTotalInternalStorage()
        val internalAvailable = ldsStorageUtil.getAvailableInternalStorage()
        // Byte counts are divided by 1024 twice and printed with two decimals, so 2147483648 bytes
        // shows as "2048.00M". String.format uses the default locale, so the decimal separator may
        // be a comma.
        sb.append(
            String.format(
                "%1\$s (%2\$s free)",
                String.format("%.2fM", internalTotal / 1024f / 1024f),
                String.format("%.2fM", internalAvailable / 1024f / 1024f)
            )
        ).append(lineBreak)
        sb.append("External Storage: ")
        val externalTotal = ldsStorageUtil.getTotalExternalStorage()
        val externalAvailable = ldsStorageUtil.getAvailableExternalStorage()
        sb.append(
            String.format(
                "%1\$s (%2\$s free)",
                String.format("%.2fM", externalTotal / 1024f / 1024f),
                String.format("%.2fM", externalAvailable / 1024f / 1024f)
            )
        ).append(lineBreak)

        // The network type comes from deviceUtil, and the raw capability dump follows on the next
        // line.
        val activeNetwork = deviceUtil.getActiveNetwork()
        sb.append("Network: $activeNetwork").append(lineBreak)

        val activeNetworkDetails = getActiveNetworkDetails()
        sb.append("Network details: $activeNetworkDetails")
        sb.append(lineBreak)
        sb.append(lineBreak)

        // App info
        val (appVersion, appVersionCode, buildTime, packageName) = feedbackDetail.applicationInformation.value
        val appLineBreak = if (isHtml) "<br/>" else "\n"
        sb.append(formatHeader("Application Information", isHtml)).append(appLineBreak)
        sb.append("Version: $appVersion").append(appLineBreak)
        sb.append("Version Code: $appVersionCode").append(appLineBreak)
        sb.append("Build Time: $buildTime").append(appLineBreak)
        sb.append("Package: $packageName").append(appLineBreak)
        sb.append("Install Source: ${deviceUtil.getInstallSource()}")

        sb.append(appLineBreak).append(appLineBreak)

        val detailLineBreak = if (isHtml) "<br/>" else "\n"

        // Write out additional details if they exist
        feedbackDetail.additionalDetails?.let { additionalDetails ->
            if (additionalDetails.isNotEmpty()) {
                // The header appears only when the list is non-null and non-empty. A null list and
                // an empty list both skip the whole section.
                sb.append(formatHeader("Additional Details", isHtml))
                feedbackDetail.additionalDetails.forEach {
                    sb.append(detailLineBreak)
                    // Each element must be a Pair and prints as "first: second" on its own line,
                    // with the break written before each entry.
                    sb.append((it as Pair<*, *>).first).append(": ").append(it.second)
                }
                sb.append(detailLineBreak).append(detailLineBreak)
            }
        }

        // Custom code blocks
        if (isHtml) {
            // In HTML mode the custom block is inserted raw. A null block adds nothing.
            sb.append(feedbackDetail.customAdditionalDetailsHtml ?: "")
        } else {
            // In text mode the HTML is parsed first, so only the resulting text is appended,
            // without tags.
            sb.append(feedbackDetail.customAdditionalDetailsHtml?.parseAsHtml() ?: "")
        }

        // Closing tags are added only in HTML mode, so the text report has no markup at all.
        if (isHtml) {
            sb.append("<br/>")
            sb.append("</body>")
            sb.append("<br/>")
            sb.append("</html>")
        }

        return sb.toString()
    }

    /**
     * Hands the report to FeedbackWorker, which sends it, with the attachments of the detail and
     * those the user picked, to the feedback service named by the feedback remote config. With a
     * sender address (the developer's "send email" action) the address goes to the service too,
     * and [onSendEmailIntent] also gets an e-mail of the report for the device's mail app.
     */
    fun createAndEnqueueFeedbackWorker(
        feedbackList: List<Attachment>,
        attachmentList: List<AttachmentItem>,
        description: String,
        feedbackDetail: FeedbackDetail,
        senderName: String,
        senderEmail: String,
        category: String,
        senderAddress: String?,
        onSendEmailIntent: (Intent) -> Unit,
    ) {
        // customSubject wins when set. Otherwise, for example, app "Notes" and category "Bug" give
        // "Notes Feedback: Bug".
        val appName = feedbackDetail.applicationInformation.value.appName
        val subject = feedbackDetail.customSubject ?: "$appName Feedback: $category"
        // The detail's attachments come first, followed by the user's picks converted to name and
        // URI string. Duplicates are kept.
        val attachments = feedbackList + attachmentList.map { Attachment(it.name, it.uri.toString()) }
        // The plain-text report is built once and shared by KEY_TEXT and the mail Intent, so both
        // carry the same text.
        val text = createFeedback(application, description, feedbackDetail, false, senderName)
        val prefs = aboutRemoteConfigPrefs.sharedPreferences
        // The credentials are read from remote-config preferences and are null when absent.
        // feedbackEmail fills the recipient, from and bounce keys, and a null senderAddress is
        // sent as an empty string.
        val inputData = workDataOf(
            "KEY_USERNAME" to prefs.getString("feedback_username", null),
            "KEY_PASSWORD" to prefs.getString("feedback_password", null),
            "KEY_BASE_URL" to aboutRemoteConfigPrefs.feedbackBaseUrl,
            "KEY_ATTACHMENTS" to Json.encodeToString(ListSerializer(Attachment.serializer()), attachments),
            "KEY_EMAIL" to feedbackDetail.feedbackEmail,
            "KEY_FROM_ADDRESS" to feedbackDetail.feedbackEmail,
            "KEY_BOUNCE_BACK" to feedbackDetail.feedbackEmail,
            "KEY_REPLY_TO" to senderEmail,
            "KEY_SUBJECT" to subject,
            "KEY_HTML" to createFeedback(application, description, feedbackDetail, true, senderName),
            "KEY_TEXT" to text,
            "KEY_FROM_PERSONAL" to appName,
            "KEY_SENDER_ADDRESS" to (senderAddress ?: ""),
            "KEY_SENDER_PERSONAL" to senderName,
        )
        // Enqueued before the optional mail Intent and regardless of senderAddress. There is no
        // unique name or constraint, so every call adds a separate request.
        WorkManager.getInstance(application)
            .enqueue(OneTimeWorkRequestBuilder<FeedbackWorker>().setInputData(inputData).build())

        // The mail Intent is built only when a sender address was given.
        if (senderAddress != null) {
            onSendEmailIntent(
                Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "message/rfc822"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackDetail.feedbackEmail))
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, text)
                    // The attachment URI strings are parsed back into Uris. The read-permission
                    // flag lets the receiving mail app open content URIs.
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(attachments.map { it.value.toUri() }))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            )
        }
    }

    // Describes the capabilities of the currently active network
    private fun getActiveNetworkDetails(): String {
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns a placeholder when nothing is connected instead of failing.
        val activeNetwork = connectivityManager.activeNetwork ?: return "No Active Network"
        // Returns a placeholder when the capabilities are unavailable. Otherwise the result is
        // NetworkCapabilities' own string form.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return "No Network Capabilities"
        return networkCapabilities.toString()
    }
}

