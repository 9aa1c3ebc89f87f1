/*
 * Checks that the full player's shuffle and repeat toggle buttons change the modes of the media3
 * controller behind SMPlayerManager and show those modes. Shuffle is switched on, and repeat is
 * then pressed twice, stepping from off to one song and then to the whole queue. Each press is
 * followed by polling, with the base class's idleUntil, until the button's state or icon reflects
 * the change.
 */
package org.valnoria.ldsmusic.ux.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.RepeatOne
import androidx.media3.common.Player
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.valnoria.ldsmusic.media.SMPlayerManager
import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel
import org.valnoria.media.ux.mediaplayer.PlayerButtonInfo

/** The full player's shuffle and repeat buttons set the modes of the real player and show them. */
class FullPlayerModesTest : SavedQueueStart() {
    @Test
    fun shuffleAndRepeatButtonsSetThePlayersModes() {
        val model = startWithSavedQueue()
        // The cast assumes the model's playerApi is an SMPlayerManager with a connected
        // controller. Otherwise the test fails at once.
        val controller = (model.playerApi as SMPlayerManager).getController()!!
        val ui = model.anchoredMediaPlayerUiState
        // the full player collects its buttons while it shows
        merge(ui.shuffleButtonInfoFlow, ui.repeatButtonInfoFlow).launchIn(model.viewModelScope)
        // Each call polls until the flow holds a toggle button, so every read after an action sees
        // the latest button.
        fun button(flow: StateFlow<PlayerButtonInfo>) = idleUntil { flow.value as? MediaButtonUiModel.MediaIconToggleButtonInfo }

        button(ui.shuffleButtonInfoFlow).action()
        // takeIf turns false into null, so this waits until the shuffle button shows as checked.
        idleUntil { button(ui.shuffleButtonInfoFlow).checked.takeIf { it } }
        assertTrue(controller.shuffleModeEnabled)
        // off, then the song, then the queue
        button(ui.repeatButtonInfoFlow).action()
        // The first press of repeat must show the RepeatOne icon, with the controller in
        // REPEAT_MODE_ONE.
        idleUntil { (button(ui.repeatButtonInfoFlow).buttonIcon == Icons.Filled.RepeatOne).takeIf { it } }
        assertEquals(Player.REPEAT_MODE_ONE, controller.repeatMode)
        button(ui.repeatButtonInfoFlow).action()
        // The second press waits for the controller mode and the icon together, since either may
        // update first.
        idleUntil { (controller.repeatMode == Player.REPEAT_MODE_ALL && button(ui.repeatButtonInfoFlow).buttonIcon == Icons.Filled.Repeat).takeIf { it } }
        assertTrue(button(ui.repeatButtonInfoFlow).checked)
    }
}
