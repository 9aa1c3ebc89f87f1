package org.valnoria.ldsmusic.model.db.catalog

import android.app.Application
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.tukaani.xz.XZInputStream
import org.valnoria.ldsmusic.model.db.util.sqlEncode
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.stubs.content.CatalogBuilder
import org.valnoria.stubs.content.ContentServer

/** The search results screen's queries on the stand-in's catalog: the full-text songs search and the publications. */
@RunWith(RobolectricTestRunner::class)
class DocumentSearchTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val fileUtil = FileUtil(
        FileSystem.SYSTEM,
        application.cacheDir.toOkioPath(),
        application.filesDir.toOkioPath(),
        null,
        application.getDatabasePath("x").parentFile!!.apply { mkdirs() }.toOkioPath(),
    )
    private val catalogDatabaseRepository = CatalogDatabaseRepository(application, FileSystem.SYSTEM, fileUtil)

    init {
        val catalogDir = File(ContentServer.findDataDir(), "catalog")
        val catalog = CatalogBuilder(File(catalogDir, "schema.sql").readText(), application.cacheDir)
            .build("eng", File(catalogDir, "eng.sql").readText(), "http://localhost/", emptyMap())
        XZInputStream(catalog.xz.inputStream()).use { input ->
            fileUtil.getCatalogDatabaseFile("eng").toFile().outputStream().use { input.copyTo(it) }
        }
    }

    @After
    fun close() = catalogDatabaseRepository.closeAllDatabases()

    private val database get() = catalogDatabaseRepository.getDatabase("eng") as CatalogDatabase

    private fun songs(text: String) = runBlocking { database.documentDao().getDocumentViewsFlowList(text.sqlEncode()).first() }

    @Test
    fun songsAreFoundByTitleAndByLyricsAndPublicationsByTitle() {
        assertEquals(listOf("Morning Song"), songs("morning").map { it.title.value })
        // A word only in the lyrics finds the song, with the word marked in its snippet
        val byLyrics = songs("everything").single()
        assertEquals("Morning Song", byLyrics.title.value)
        assertTrue(byLyrics.snippet!!.contains("<b>everything</b>"))
        assertEquals(setOf("Morning Song", "Small Stars"), songs("light").map { it.title.value }.toSet())
        assertEquals(emptyList<Any>(), songs("nowhere"))

        val publications = runBlocking { database.publicationDao().getPublications("hymn").first() }
        assertEquals(listOf("eng-hymns"), publications.map { it.id.value })
    }
}
