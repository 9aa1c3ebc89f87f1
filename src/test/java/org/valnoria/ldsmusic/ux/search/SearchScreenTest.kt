package org.valnoria.ldsmusic.ux.search

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.valnoria.ldsmusic.ProgramScreens
import org.valnoria.ldsmusic.semanticsNodes
import org.valnoria.stubs.download.TransferringDownloadManager

/** Searching from the library of the running program, on the content stand-in's catalog. */
@RunWith(ProgramTestRunner::class)
@Config(shadows = [TransferringDownloadManager::class])
class SearchScreenTest {
    private val program = ProgramScreens()

    @After
    fun close() = program.close()

    private fun <T : Any> idleUntil(value: () -> T?): T = program.idleUntil(value)

    /** The shown node whose text or description holds [label]. */
    private fun node(activity: Activity, label: String) = semanticsNodes(activity).firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { label in it } ||
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label in it.text }
    }

    private fun click(activity: Activity, label: String) = idleUntil { node(activity, label) }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Types [text] into the search field and presses the keyboard's search key. */
    private fun search(activity: Activity, text: String) {
        val field = idleUntil { semanticsNodes(activity).firstOrNull { SemanticsActions.SetText in it.config } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        semanticsNodes(activity).first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
    }

    private fun back(activity: Activity) = (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()

    @Test
    fun aTitleWordAndALyricsWordFindTheirSongsWhichOpenAndStayInRecentSearchesToSearchAgain() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val main = program.start()

        // From the library's search action: a word of a song's title, then a word of another song's lyrics
        click(main, "Search")
        search(main, "morning")
        idleUntil { node(main, "Keyword results") }
        idleUntil { node(main, "Morning Song") }
        back(main)
        search(main, "rest")
        idleUntil { node(main, "Evening Song") }
        // The song opens in the song pager, in place of the results
        click(main, "Evening Song")
        idleUntil { node(main, "Keyword results")?.let { null } ?: true }
        back(main)
        back(main)
        idleUntil { node(main, "Recent searches") }
        idleUntil { node(main, "rest") }
        idleUntil { node(main, "morning") }
        // A recent search, tapped, searches again
        click(main, "morning")
        idleUntil { node(main, "Morning Song") }
    }
}
