/*
 * Tests the feedback form end to end. The form is filled through uiState, and sending it queues
 * work on TestWorkManager. That work posts the report to FeedbackServer, whose address and account
 * the test writes into AboutRemoteConfigPrefs. The server must be running and the preferences
 * written before a send, and TestWorkManager is uninstalled before the server closes. A blank
 * description is refused on the form, with no report reaching the server.
 */
package org.valnoria.mobile.about.ux.feedback

import android.graphics.Bitmap
import android.os.Looper
import androidx.core.content.FileProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.mobile.about.remoteconfig.AboutRemoteConfigPrefs
import org.valnoria.mobile.about.util.ApplicationFeedbackInformation
import org.valnoria.mobile.about.util.Categories
import org.valnoria.mobile.about.util.FeedbackDetail
import org.valnoria.stubs.feedback.FeedbackServer

/** Feedback from the form through FeedbackUtil and FeedbackWorker to the feedback service. */
@RunWith(ProgramTestRunner::class)
class FeedbackViewModelTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Each test gets its own model and server, because JUnit builds a new instance of this class
     * for every test.
     */
    private val server = FeedbackServer("feedback-user", "feedback-secret").start()
    private val model = FeedbackViewModel(application).apply {
        feedbackDetail = FeedbackDetail(
            lazyOf(ApplicationFeedbackInformation("2.5.1", "22646", "today", application.packageName, "Sacred Music")),
            "support@example.org", Categories(0, listOf("Bug", "Other")), Categories(1, listOf("Playlists" to "2")),
            "<b>Content lane</b>", null,
        )
    }

    init {
        // Workers run on the thread that starts them, using TestWorkManager's default executor.
        TestWorkManager.install(application)
        // The settings the app gets from its remote configs: the service's address and account
        AboutRemoteConfigPrefs(application).apply {
            feedbackBaseUrl = server.baseUrl
            // These match the account the server was started with.
            sharedPreferences.edit().putString("feedback_username", "feedback-user").putString("feedback_password", "feedback-secret").commit()
        }
    }

    @After
    fun close() {
        // Lets the queued work end before the server it posts to is closed.
        TestWorkManager.uninstall()
        server.close()
    }

    private fun fillForm(description: String) = model.uiState.run {
        nameOnChange("Ann")
        emailOnChange("ann@example.org")
        categoryOnChange("Bug")
        descriptionOnChange(description)
    }

    @Test
    fun feedbackWithAnImageReachesTheService() {
        val image = File(application.filesDir, "screen.png")
        // An 8×8 PNG gives the attachment real, non-empty content.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        fillForm("The player stops\nafter one song")
        // The URI's authority comes from the app's own file provider string, so the content can be
        // resolved as it would be in the app.
        model.uiState.addAttachment(FileProvider.getUriForFile(application, application.getString(R.string.file_provider), image))
        model.uiState.onSendClick()

        // The success toast is set as soon as the form is sent, before any report has arrived.
        assertEquals(application.getString(R.string.feedback_submit_success, "Sacred Music"), model.uiState.toastMessageFlow.value)
        var report: FeedbackServer.Report? = null
        // Polls up to 20 times, idling the main looper between checks, and stops at the first
        // report.
        for (i in 1..20) {
            shadowOf(Looper.getMainLooper()).idle()
            report = server.takeReport(1) ?: continue
            break
        }
        assertNotNull("no report reached the service", report)
        assertEquals("/v2.0/rest/sendAdHoc/attachments", report!!.path)
        assertEquals("support@example.org", report["email"])
        assertEquals("ann@example.org", report["replyTo"])
        assertEquals("Sacred Music Feedback: Bug", report["subject"])
        // A newline in the description becomes <br/> in the html part, while the text part has
        // none.
        assertTrue(report["html"]!!.contains("The player stops<br/>after one song"))
        // The second Categories entry appears in the text as "Playlists: 2".
        assertTrue(report["text"]!!.contains("\nPlaylists: 2"))
        assertFalse(report["text"]!!.contains("<br/>"))
        assertEquals(setOf("screen.png"), report.attachments.keys)
        assertTrue(report.attachments.getValue("screen.png").isNotEmpty())
    }

    @Test
    fun anEmptyDescriptionIsRefusedWithTheFormsMessage() {
        // A description made only of spaces counts as empty.
        fillForm("  ")
        model.uiState.onSendClick()

        assertEquals(application.getString(R.string.feedback_description_error), model.uiState.descriptionErrorFlow.value)
        assertNull(model.uiState.toastMessageFlow.value)
        assertNull(server.takeReport(2))
    }
}
