/*
 * Checks the catalog DAOs of an installed English catalog against fixed expected rows: library
 * folders and their publications, the version metadata, topics, song lists by position, title and
 * number, full-text search, media types and publication flows. The field initializers install the
 * catalog through TestStorage and open the "eng" database, so each test reads the same content,
 * and tearDown closes the storage after each test. Flow-returning DAO methods are read with
 * first(), so each check sees one emitted snapshot, and suspend calls run inside runBlocking.
 */
package org.valnoria.ldsmusic.model.db.catalog

import org.valnoria.ldsmusic.TestStorage
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.catalog.type.PublicationIndexType
import org.valnoria.ldsmusic.model.db.util.sqlEncode
import org.valnoria.ldsmusic.model.db.util.wrapQuery

/**
 * A catalog built by the content stand-in in the shipped schema, installed as the app installs a
 * download, opens through CatalogDatabaseRepository and answers the catalog queries.
 */
@RunWith(ProgramTestRunner::class)
class CatalogDatabaseTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own install;
     * installCatalog has to run before the repository is asked for the database on the next line.
     */
    private val storage = TestStorage(RuntimeEnvironment.getApplication()).apply { installCatalog() }
    /**
     * getDatabase returns a nullable value; the !! makes construction fail at once if no "eng"
     * catalog was installed.
     */
    private val database = storage.catalogDatabaseRepository.getDatabase("eng")!!

    /**
     * Releases the storage built for this test instance after each test.
     */
    @After
    fun tearDown() = storage.close()

    @Test
    fun libraryListsTheFoldersAndTheirPublications() = runBlocking {
        // The library flow's first emission lists one folder, Music; the items inside it are then
        // fetched by that folder's id.
        val library = database.catalogFolderItemDao().findAllLibraryCatalogFolderItemViewsFlow().first()
        assertEquals(listOf("Music"), library.map { it.title })
        val music = database.catalogFolderItemDao().findAllCatalogFolderItemView(CatalogFolderId("music"))
        // Order is part of the check: Hymns comes before Children's Songs, so the folder's items
        // come back in a fixed order that is not alphabetical.
        assertEquals(listOf("Hymns", "Children's Songs"), music.map { it.title })
        // Title is a wrapper type, so the folder title is compared as a Title, not as a plain
        // string.
        assertEquals(Title("Music"), database.catalogFolderDao().findTitleFlow(CatalogFolderId("music")).first())
    }

    @Test
    fun catalogVersionIsReadFromTheMetadata() = runBlocking {
        // findValueByKey takes no argument here and returns the stored catalog version as text,
        // "1".
        assertEquals("1", database.metadataDao().findValueByKey())
    }

    @Test
    fun topicsOfASongAndTheirTitles() = runBlocking {
        // The list is compared in order, so the order in which the DAO returns the song's two
        // topics is part of the check.
        val topics = database.topicDao().findAllTopicsForDocument(DocumentId("eng-1"))
        assertEquals(listOf("eng-topic-day", "eng-topic-praise"), topics.map { it.id.value })
        // The topic's title is looked up through the document DAO, by topic id.
        assertEquals(Title("Day and Night"), database.documentDao().findTopicTitle(TopicId("eng-topic-day")))
    }

    @Test
    fun songListOfAPublicationInItsOrder() = runBlocking {
        // The list argument holds the ids counted as downloaded; eng-2 is passed, so only the
        // second song reports isDownloaded as true.
        val songs = database.documentDao().findAllDocumentViewsOrderByPosition(PublicationId("eng-hymns"), listOf(DocumentId("eng-2")))
        assertEquals(listOf("Morning Song", "Evening Song"), songs.map { it.title.value })
        // Position order puts number 1 before number 2.
        assertEquals(listOf("1", "2"), songs.map { it.number })
        assertEquals(listOf(false, true), songs.map { it.isDownloaded })
    }

    @Test
    fun searchFindsSongsByTheirWords() = runBlocking {
        // A null publication searches across all publications, and the empty list marks no song as
        // downloaded.
        val found = database.documentDao().findAllDocumentViewsSortByRelevance(null, "stars", emptyList())
        // Only eng-3 matches the word stars, so the result is a single id.
        assertEquals(listOf(DocumentId("eng-3")), found.map { it.id })
    }

    @Test
    fun songPublicationAndMedia() = runBlocking {
        // getDocument may return null, hence the safe call; a missing song would compare null with
        // the expected title and fail.
        assertEquals(DocumentTitle("Morning Song"), database.documentDao().getDocument(DocumentId("eng-1"))?.documentTitle)
        // The expected name combines the publication title Hymns with the number 2, which eng-2
        // has in that publication.
        assertEquals(PublicationName("Hymns, 2"), database.documentDao().findPublicationName(DocumentId("eng-2")))
        // Compared as sets, so the order of the returned audio types is not checked, only that
        // exactly these two are present.
        assertEquals(
            setOf(DocumentMediaType.AUDIO_VOCAL, DocumentMediaType.AUDIO_ACCOMPANIMENT),
            database.documentMediaDao().findAllAudioTypes(DocumentId("eng-1")).toSet(),
        )
    }

    @Test
    fun songListSortedByTitleFollowsTheAlphabeticalPosition() = runBlocking {
        // Sorting by title reverses the position order: Evening Song comes before Morning Song.
        val songs = database.documentDao().findAllDocumentViewsOrderByTitle(PublicationId("eng-hymns"), emptyList())
        assertEquals(listOf("Evening Song", "Morning Song"), songs.map { it.title.value })
        // Each row's section header equals its title in this sort.
        assertEquals(listOf("Evening Song", "Morning Song"), songs.map { it.sectionHeader })
    }

    @Test
    fun numberFilterMatchesThePrefixWithinOnePublicationOrAll() = runBlocking {
        // Within eng-hymns the prefix 1 matches eng-1 only, since eng-2 has number 2.
        val inHymns = database.documentDao().findAllDocumentViewsFilteredByNumber(PublicationId("eng-hymns"), "1", emptyList())
        assertEquals(listOf(DocumentId("eng-1")), inHymns.map { it.id })
        // With a null publication the filter spans every publication, and eng-3 also has a number
        // starting with 1; a set is compared because the order across publications is not checked.
        val everywhere = database.documentDao().findAllDocumentViewsFilteredByNumber(null, "1", emptyList())
        assertEquals(setOf(DocumentId("eng-1"), DocumentId("eng-3")), everywhere.map { it.id }.toSet())
    }

    @Test
    fun topicsAreListedInOrderAndFoundByPartOfTheirName() = runBlocking {
        // Without an argument every topic comes back, ordered by name.
        assertEquals(listOf("Day and Night", "Praise"), database.topicDao().findAllTopics().map { it.name.value })
        // The fragment is encoded with sqlEncode and wrapped with wrapQuery before the DAO matches
        // it, so letters from inside the name Praise find that topic.
        val found = database.topicDao().findAllTopics("rais".sqlEncode().wrapQuery())
        assertEquals(listOf(TopicId("eng-topic-praise")), found.map { it.id })
    }

    @Test
    fun publicationTitleAndIndexTypeFlows() = runBlocking {
        // Both values come from flows, and first() takes their current value; Hymns is indexed by
        // number and title.
        assertEquals(Title("Hymns"), database.publicationDao().findTitleFlow(PublicationId("eng-hymns")).first())
        assertEquals(PublicationIndexType.NUMBER_TITLE, database.documentDao().findPublicationIndexTypeFlow(PublicationId("eng-hymns")).first())
    }
}
