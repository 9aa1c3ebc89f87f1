package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.TestStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.SongListSortType

/**
 * The song list of a publication as the song-list screen asks for it: sorted, filtered by number
 * and by audio type, feature and topic, from the stand-in's catalog.
 */
@RunWith(ProgramTestRunner::class)
class CatalogRepositoryTest {
    private val storage = TestStorage(RuntimeEnvironment.getApplication()).apply {
        installCatalog()
        appDataRepository // built, it joins the catalog repository as the app's component joins them
    }

    @After
    fun close() = storage.close()

    private fun songs(
        filter: String = "",
        sort: SongListSortType = SongListSortType.NUMERIC,
        audioTypes: List<DocumentMediaType> = emptyList(),
        features: List<DocumentMediaType> = emptyList(),
        topics: List<TopicId> = emptyList(),
    ) = runBlocking {
        storage.catalogRepository.getDocumentViewsFlow("eng", PublicationId("eng-hymns"), filter, sort, audioTypes, features, topics)
            .first().map { it.title.value }
    }

    @Test
    fun songListIsSortedAndFiltered() {
        assertEquals(listOf("Morning Song", "Evening Song"), songs())
        assertEquals(listOf("Evening Song", "Morning Song"), songs(sort = SongListSortType.ALPHA))
        assertEquals(listOf("Evening Song"), songs(filter = "2"))
        assertEquals(listOf("Morning Song"), songs(features = listOf(DocumentMediaType.MOBILE_PDF)))
        assertEquals(listOf("Morning Song"), songs(topics = listOf(TopicId("eng-topic-praise"))))
        assertEquals(listOf("Morning Song", "Evening Song"), songs(audioTypes = listOf(DocumentMediaType.AUDIO_ACCOMPANIMENT)))
    }
}
