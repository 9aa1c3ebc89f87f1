/*
 * Composes two DownloadedIcon views, one queued and one downloaded, side by side in a Robolectric
 * activity. It then reads the content descriptions of all semantics nodes in every window, in
 * order, to check what each icon tells accessibility services.
 */
package org.valnoria.ldsmusic.ui.widget

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.Shadows.shadowOf
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.download.DownloadState
import org.valnoria.ldsmusic.windowsSemanticsNodes

@RunWith(ProgramTestRunner::class)
class DownloadedIconTest {
    @Test
    fun aQueuedSongIsDescribedAsDownloadingAndADownloadedOneAsDownloaded() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent { Row { DownloadedIcon(downloadState = DownloadState.IN_QUEUE); DownloadedIcon(downloadState = DownloadState.DOWNLOADED) } }
        shadowOf(Looper.getMainLooper()).idle()
        // Each node's content description is a list, so flatMap keeps them in node order and skips
        // nodes that have none.
        val descriptions = windowsSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The screen is stopped before the assertion, so a failing check still tears down the
        // activity.
        TestDevice.stop(listOf(screen))
        assertEquals(listOf("Downloading", "Downloaded"), descriptions)
    }
}
