/*
 * Holds a feedback form's state as separate state flows and hands them to the screen, together
 * with the callbacks that change them, through one FeedbackUiState. Editing a field clears that
 * field's error. PNG and JPEG attachments are resolved to a display name and added to a list that
 * holds no duplicates, while any other type sets a toast message. Both submit callbacks run only
 * once feedbackDetail has been set. They validate the email, category and description, and when
 * all three pass they save the sender details and pass everything to FeedbackUtil to enqueue a
 * worker.
 */
package org.valnoria.mobile.about.ux.feedback

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.about.data.AboutEmailUtil
import org.valnoria.mobile.about.data.AttachmentItem
import org.valnoria.mobile.about.prefs.AboutPrefs
import org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync
import org.valnoria.mobile.about.util.FeedbackDetail
import org.valnoria.mobile.about.util.FeedbackUtil
import org.valnoria.mobile.about.util.MimeTypeUtil

class FeedbackViewModel(
    application: Application,
) : AndroidViewModel(application) {

    private val feedbackRemoteConfig = FeedbackRemoteConfigSync(application)

    private val feedbackUtil = FeedbackUtil(application)

    internal var initialValuesAlreadySet: Boolean = false
    /**
     * Both submit callbacks do nothing while this is null, so it must be set before the form can
     * be sent.
     */
    internal var feedbackDetail: FeedbackDetail? = null

    private val mimeTypeUtil = MimeTypeUtil(application.contentResolver)

    /**
     * Created on first use, which in this class happens only on a successful submit.
     */
    private val aboutPrefs by lazy { AboutPrefs(application) }

    private val nameFlow: MutableStateFlow<String> = MutableStateFlow("")
    private val emailFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Null means no error is shown. submitFeedback sets a message when validation fails, and the
     * field's change callback sets it back to null.
     */
    private val emailErrorFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    private val categoryFlow: MutableStateFlow<String> = MutableStateFlow("")
    private val categoryErrorFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    private val descriptionFlow: MutableStateFlow<String> = MutableStateFlow("")
    private val descriptionErrorFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * The toast, email intent and full-screen image values stay set until the screen calls the
     * matching clear callback.
     */
    private val toastMessageFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    private val attachmentListFlow: MutableStateFlow<List<AttachmentItem>> = MutableStateFlow(emptyList())
    private val sendEmailIntentFlow: MutableStateFlow<Intent?> = MutableStateFlow(null)
    private val fullScreenImageUriFlow: MutableStateFlow<Uri?> = MutableStateFlow(null)

    /**
     * Callbacks are passed by position, so their order must match FeedbackUiState's constructor
     * parameters.
     */
    val uiState = FeedbackUiState(
        nameFlow,
        { name -> nameFlow.value = name },
        emailFlow,
        emailErrorFlow,
        { email ->
            emailFlow.value = email
            emailErrorFlow.value = null
        },
        categoryFlow,
        categoryErrorFlow,
        { category ->
            categoryFlow.value = category
            categoryErrorFlow.value = null
        },
        descriptionFlow,
        descriptionErrorFlow,
        { desc ->
            descriptionFlow.value = desc
            descriptionErrorFlow.value = null
        },
        toastMessageFlow,
        attachmentListFlow,
        sendEmailIntentFlow,
        fullScreenImageUriFlow,
        {
            // Submits without an email intent, so submitFeedback passes a null sender address.
            feedbackDetail?.let { feedbackDetail ->
                submitFeedback(feedbackDetail, useEmailIntent = false)
            }
        },
        {
            feedbackDetail?.let { feedbackDetail ->
                submitFeedback(feedbackDetail, useEmailIntent = true)
            }
        },
        { uri ->
            val mimeType = MimeTypeUtil(getApplication<Application>().contentResolver).getMimeType(uri.toString())
            // Only image MIME types open the full-screen view; for example, a PDF uri leaves the
            // flow unchanged.
            if (mimeType.startsWith("image/")) {
                fullScreenImageUriFlow.value = uri
            }
        },
        { uri ->
            var webBase64Image = ""
            val mimeType = mimeTypeUtil.getMimeType(uri.toString())
            // Only PNG and JPEG are accepted. Any other type, for example image/gif, falls through
            // to the failure toast.
            if (mimeType == "image/png" || mimeType == "image/jpeg") {
                val projection = arrayOf(MediaStore.Images.Media.DATA, "_display_name")
                val cursor = feedbackUtil.contentResolver
                    .query(uri, projection, null, null, null)
                // The attachment name stays empty when the query returns no cursor.
                webBase64Image = if (cursor != null) {
                    cursor.use {
                        // Content URIs from gallery3d are looked up through the com.google.android.gallery3d provider
                        val attachmentUriPath = uri.toString()
                        val uriToUse =
                            if (attachmentUriPath.startsWith("content://com.android.gallery3d.provider")) {
                                attachmentUriPath.replace("com.android.gallery3d", "com.google.android.gallery3d").toUri()
                            } else {
                                uri
                            }
                        it.moveToFirst()
                        val colIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                        it.getString(if (uriToUse.toString().startsWith("content://")) it.getColumnIndex("_display_name") else colIndex)
                    }
                } else {
                    ""
                }

                val attachmentList = attachmentListFlow.value
                    .toMutableList()
                // contains uses AttachmentItem's equals, so adding an equal name and uri a second
                // time leaves the list unchanged. A new list is published so that collectors see
                // the change.
                if (!attachmentList.contains(AttachmentItem(webBase64Image, uri))) {
                    attachmentList.add(AttachmentItem(webBase64Image, uri))
                    attachmentListFlow.value = attachmentList
                }
            } else {
                @Suppress("KotlinConstantConditions")
                val docText = getApplication<Application>().getString(R.string.feedback_form_attachment_failed)
                toastMessageFlow.value = docText
            }
        },
        { name ->
            attachmentListFlow.value = attachmentListFlow.value
                .toMutableList()
                .also { attachmentList -> attachmentList.removeAll { it.name == name } }
        },
        { toastMessageFlow.value = null },
        { sendEmailIntentFlow.value = null },
        { fullScreenImageUriFlow.value = null },
    )

    init {
        // Syncs the remote feedback settings when the view model is created. The coroutine is
        // cancelled along with viewModelScope.
        viewModelScope.launch {
            feedbackRemoteConfig.syncFeedbackIfExpired()
        }
    }

    private fun submitFeedback(
        feedbackDetail: FeedbackDetail,
        useEmailIntent: Boolean,
    ) {
        val application = getApplication<Application>()
        // All three checks run before pass is read, so every failing field shows its error at once
        // instead of stopping at the first.
        var pass = true

        val email = emailFlow.value
        // An address that fails AboutEmailUtil.EMAIL_ADDRESS, for example "bob@", sets the
        // reminder and blocks the submit.
        if (!email.matches(AboutEmailUtil.EMAIL_ADDRESS)) {
            emailErrorFlow.value = application.getString(R.string.feedback_email_reminder)
            pass = false
        }

        val category = categoryFlow.value
        if (category.isBlank()) {
            categoryErrorFlow.value = application.getString(R.string.feedback_category_reminder)
            pass = false
        }

        val desc = descriptionFlow.value
        if (desc.isBlank()) {
            descriptionErrorFlow.value = application.getString(R.string.feedback_description_error)
            pass = false
        }

        if (pass) {
            val name = nameFlow.value
            // The sender's name and email are saved to prefs only after every check passes.
            aboutPrefs.feedbackEmailSenderName = name
            aboutPrefs.feedbackEmailSenderAddress = email
            val attachmentList = attachmentListFlow.value
            val feedbackList = feedbackDetail.toAttachments()
            val fromPersonal = feedbackDetail.applicationInformation.value.appName
            // A sender address is passed only on the email-intent path. The callback below
            // publishes whatever intent FeedbackUtil hands back.
            val senderAddress = if (useEmailIntent) email else null

            feedbackUtil.createAndEnqueueFeedbackWorker(
                feedbackList = feedbackList,
                attachmentList = attachmentList,
                description = desc,
                feedbackDetail = feedbackDetail,
                senderName = name,
                senderEmail = email,
                category = category,
                senderAddress = senderAddress,
            ) { intent ->
                sendEmailIntentFlow.value = intent
            }

            // The background path shows a success message naming the app from
            // applicationInformation, while the email-intent path sets an empty message.
            toastMessageFlow.value = if (useEmailIntent) {
                ""
            } else {
                application.getString(R.string.feedback_submit_success, fromPersonal)
            }
        }
    }
}
