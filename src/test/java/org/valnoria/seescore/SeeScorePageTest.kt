/*
 * layoutSongSystems reads a MusicXML file with a licence key and the church typeface loader. One
 * test checks that a valid one-note score gives no systems when the key is refused. The other
 * checks that a missing file throws.
 */
package org.valnoria.seescore

import java.io.File
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(ProgramTestRunner::class)
class SeeScorePageTest {
    private val application = RuntimeEnvironment.getApplication()
    private val typefaceLoader = SeeScoreChurchTypefaceLoader(application, useSanSerif = false)

    @Test
    fun aScoreLoadedWithTheAppsKeyIsRefusedSoThePageLaysOutNoSystems() {
        // A minimal but well-formed score, so an empty result comes from the key and not from the
        // file.
        val musicXml = File.createTempFile("song", ".xml").apply {
            writeText(
                """<?xml version="1.0" encoding="UTF-8"?>
                |<score-partwise version="3.1"><part-list><score-part id="P1"><part-name>Voice</part-name></score-part></part-list>
                |<part id="P1"><measure number="1"><note><pitch><step>C</step><octave>4</octave></pitch><duration>4</duration><type>whole</type></note></measure></part>
                |</score-partwise>""".trimMargin()
            )
        }

        val systems = layoutSongSystems(application, SeeScoreLicenceKey.SacredMusicKey, musicXml, typefaceLoader, 1f, 2f, 400f)

        assertTrue(systems.isEmpty())
    }

    @Test
    fun aMissingScoreFileIsAnError() {
        val missing = File(application.cacheDir, "missing.xml")

        // A file that does not exist must end in IllegalStateException rather than in an empty
        // list.
        assertThrows(IllegalStateException::class.java) {
            layoutSongSystems(application, SeeScoreLicenceKey.SacredMusicKey, missing, typefaceLoader, 1f, 2f, 400f)
        }
    }
}
