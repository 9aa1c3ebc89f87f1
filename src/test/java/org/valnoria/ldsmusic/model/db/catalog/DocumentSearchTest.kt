package org.valnoria.ldsmusic.model.db.catalog

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.TestStorage
import org.valnoria.ldsmusic.model.db.util.sqlEncode

/** The search results screen's queries on the stand-in's catalog: the full-text songs search and the publications. */
@RunWith(ProgramTestRunner::class)
class DocumentSearchTest {
    private val storage = TestStorage(RuntimeEnvironment.getApplication()).apply { installCatalog() }

    @After
    fun close() = storage.close()

    private val database get() = storage.catalogDatabaseRepository.getDatabase("eng")!!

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
        // Titles that start with the search come first, then by title
        fun publicationTitles(text: String) = runBlocking { database.publicationDao().getPublications(text.sqlEncode()).first() }.map { it.publicationName.value }
        assertEquals(listOf("Children's Songs", "Hymns"), publicationTitles(""))
        assertEquals(listOf("Hymns", "Children's Songs"), publicationTitles("h"))
    }
}
