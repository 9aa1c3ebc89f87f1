package org.valnoria.ldsmusic.ux.main

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.valnoria.ldsmusic.media.SMPlayerManager

/** The queue saved when the app last went away comes back, paused at its song, when MainActivity next starts. */
class SavedQueueRestoreTest : SavedQueueStart() {
    @Test
    fun theSavedQueueIsRestoredPausedAtItsSong() {
        val controller = (startWithSavedQueue().playerApi as SMPlayerManager).getController()!!
        assertEquals(1, controller.currentMediaItemIndex)
        assertFalse(controller.playWhenReady)
    }
}
