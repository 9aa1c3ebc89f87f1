package org.valnoria.ldsmusic.ux.settings

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.valnoria.ldsmusic.ProgramScreens
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.windowsSemanticsNodes
import org.valnoria.stubs.download.TransferringDownloadManager
import org.valnoria.stubs.feedback.FeedbackServer

/** From the start command's program: the Playlists tab, Settings' About and Send feedback, then a playlist made and filled, with the host's stand-ins. */
@RunWith(ProgramTestRunner::class)
@Config(shadows = [TransferringDownloadManager::class])
class SettingsScreensTest {
    private val program = ProgramScreens()

    @After
    fun close() = program.close()

    private fun <T : Any> idleUntil(value: () -> T?): T = program.idleUntil(value)

    /** The first node of any shown window whose text or description holds [label] and that takes [action]. */
    private fun <T> node(label: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<T>) = idleUntil {
        windowsSemanticsNodes().firstOrNull { node ->
            action in node.config && (node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { label in it } ||
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label in it.text })
        }
    }

    private fun click(label: String) = node(label, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()

    private fun type(field: String, text: String) = node(field, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    private fun shows(text: String) = windowsSemanticsNodes().any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }

    @Test
    fun aboutOpensAFilledFormReachesTheFeedbackServiceAndAPlaylistIsFilledFromTheLibrary() {
        // Frames come as the clock moves, as on a device: an open menu asks for a frame in every frame
        ShadowChoreographer.setPaused(true)
        val main = program.start()

        // The account's encrypted store opens on the device's key store
        click("Playlists")
        idleUntil { shows("Sync your playlists").takeIf { it } }
        click("Remind Me Later")
        click("Library")
        click("More options")
        click("Settings")
        // About draws the church's logo
        click("About")
        idleUntil { shows("App ID").takeIf { it } }
        (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()

        // The feedback address comes from Remote Config and the feedback config; an empty form is refused by its checks
        click("Send feedback")
        click("Submit")
        idleUntil { shows("Please enter a description.").takeIf { it } }
        assertNull(TestDevice.feedback.takeReport(1))
        type("Name", "Ann")
        type("Email", "ann@example.org")
        click("Category")
        click("Bug")
        type("Description", "The player stops after one song")
        click("Submit")
        val report: FeedbackServer.Report = idleUntil { TestDevice.feedback.takeReport(0) }
        assertEquals("support@example.org", report["email"])
        assertEquals("ann@example.org", report["replyTo"])

        // A new playlist: songs ticked in the library's add flow land in it, and its song menu offers their download.
        // Each screen is tapped once it shows and its entering transition (under a second) has ended, as a person would
        fun tapSettled(find: () -> SemanticsNode) {
            find()
            repeat(20) { idleUntil { Unit } }
            find().config[SemanticsActions.OnClick].action!!.invoke()
        }
        fun tap(label: String) = tapSettled { node(label, SemanticsActions.OnClick) }
        click("Playlists")
        tap("Add to playlist")
        type("Playlist name", "Sunday")
        tap("Create")
        tap("Add songs")
        // The add flow's Library (the bar's Library tab has no description)
        tapSettled { idleUntil { windowsSemanticsNodes().firstOrNull { "Library" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } } }
        tap("Music")
        tap("Hymns")
        idleUntil { shows("2. Evening Song").takeIf { it } }
        tap("Select all")
        tap("Add songs")
        idleUntil { shows("Vocal | Hymns").takeIf { it } }
        click("More options for Morning Song")
        idleUntil { windowsSemanticsNodes().firstOrNull { node -> SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Download" } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Back once, the list of playlists holds the new one
        (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idleUntil { shows("Sunday").takeIf { it && shows("Search playlists") && !shows("Vocal | Hymns") && !shows("No playlists yet") } }
    }
}
