/*
 * Checks that speedString drops ".0" from whole speeds, so 1.0 gives "1" and 2.0 gives "2", while
 * 1.25 keeps its fraction.
 */
package org.valnoria.media.model.datastore.prefs.type

import org.junit.Assert.assertEquals
import org.junit.Test

class MediaLibraryAudioPlaybackSpeedTypeTest {
    @Test
    fun speedStringDropsTheFractionOfWholeSpeeds() {
        assertEquals("1", MediaLibraryAudioPlaybackSpeedType.SPEED_1_0.speedString)
        assertEquals("2", MediaLibraryAudioPlaybackSpeedType.SPEED_2_0.speedString)
        assertEquals("1.25", MediaLibraryAudioPlaybackSpeedType.SPEED_1_25.speedString)
    }
}
