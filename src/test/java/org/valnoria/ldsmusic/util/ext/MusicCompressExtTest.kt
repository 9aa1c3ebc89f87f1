/*
 * Checks the xz and zip extension helpers on files in a fresh temporary directory. Each test
 * builds its input with the standard compressors and verifies the output bytes and the return
 * value.
 */
package org.valnoria.ldsmusic.util.ext

import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.tukaani.xz.LZMA2Options
import org.tukaani.xz.XZOutputStream

@RunWith(ProgramTestRunner::class)
class MusicCompressExtTest {
    private val dir: File = Files.createTempDirectory("compress").toFile()

    @Test
    fun decompressXzWritesTheOriginalBytes() {
        val xz = File(dir, "catalog.xz")
        // Writes a real xz stream with LZMA2 defaults as the input for decompressXz.
        XZOutputStream(xz.outputStream(), LZMA2Options()).use { it.write("catalog rows".toByteArray()) }
        val target = File(dir, "catalog.db")

        assertTrue(xz.decompressXz(target))
        assertEquals("catalog rows", target.readText())
        // A source file that does not exist gives false instead of throwing.
        assertFalse(File(dir, "missing.xz").decompressXz(File(dir, "other.db")))
    }

    @Test
    fun unZipExtractsNestedEntriesAndRefusesOnesOutsideTheTarget() {
        val good = zip("good.zip", "fonts/a.ttf" to "font")
        val target = File(dir, "assets")
        // The target already holds a file before extraction. Its removal afterwards shows that
        // unZip replaces the directory's contents rather than merging into them.
        File(target, "stale.txt").apply { parentFile!!.mkdirs(); writeText("old") }

        assertTrue(unZip(good, target))
        assertEquals("font", File(target, "fonts/a.ttf").readText())
        assertFalse(File(target, "stale.txt").exists())

        // An entry whose path climbs out with ".." makes the whole unzip return false. The check
        // that follows shows nothing was written next to the target.
        assertFalse(unZip(zip("bad.zip", "../escaped.txt" to "x"), File(dir, "other")))
        assertFalse(File(dir, "escaped.txt").exists())
    }

    /**
     * Builds a zip named name in dir with one entry per pair, using the pair's path and text.
     * Paths may contain folders or "..", exactly as given.
     */
    private fun zip(name: String, vararg entries: Pair<String, String>): File =
        File(dir, name).also { file ->
            ZipOutputStream(file.outputStream()).use { out ->
                entries.forEach { (path, text) ->
                    out.putNextEntry(ZipEntry(path))
                    out.write(text.toByteArray())
                    out.closeEntry()
                }
            }
        }
}
