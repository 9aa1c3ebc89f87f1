/*
 * Checks that the tab and lyrics-size lookups map stored names back to their values, match
 * case-sensitively, and fall back to MusicPdf and Medium for null or unknown names.
 */
package org.valnoria.ldsmusic.ux.songs

import org.junit.Assert.assertEquals
import org.junit.Test
import org.valnoria.ldsmusic.model.data.LyricsSize

class SongTabTest {
    @Test
    fun storedNamesReadBackAndUnknownOnesFallBackToTheDefault() {
        assertEquals(SongTab.Lyrics, SongTab.getSongTab("Lyrics"))
        assertEquals(SongTab.MusicPdf, SongTab.getSongTab(null))
        assertEquals(SongTab.MusicPdf, SongTab.getSongTab("lyrics"))

        assertEquals(LyricsSize.Large, LyricsSize.getLyricsSize("Large"))
        assertEquals(LyricsSize.Medium, LyricsSize.getLyricsSize("Huge"))
    }
}
