/*
 * Queues one audio download and runs processAudioDownload on it, checking that the queue row is
 * removed and a downloaded-audio row takes its place. The repository comes from TestStorage with
 * no catalog installed, and each check reads the current first emission of a flow.
 */
package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.TestStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.domain.UNKNOWN_PUBLICATION_NAME
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.DownloadItemType

@RunWith(ProgramTestRunner::class)
class AppDataRepositoryTest {
    private val storage = TestStorage(RuntimeEnvironment.getApplication())
    private val appDataRepository = storage.appDataRepository

    @After
    fun close() = storage.close()

    @Test
    fun queuedAudioDownloadIsProcessedIntoDownloadedAudio() = runBlocking {
        // androidDownloadId 11 is the value the queue is checked by, and the item is not yet
        // marked as being processed.
        val item = DownloadQueueItem(
            androidDownloadId = 11,
            downloadItemType = DownloadItemType.AUDIO_VOCAL,
            processingDownloadedItem = false,
            documentTitle = DocumentTitle("Song"),
            locale = LegacyLocaleCode("eng"),
            documentId = DocumentId("doc-1"),
            sourceUri = SourceUri("https://media.example/song.mp3"),
            destinationUri = DestinationUri("file:///tmp/song.mp3"),
        )
        appDataRepository.downloadQueueItemDao().insert(item)
        // The queue holds only this item, and its id comes back as a Long, 11L.
        assertEquals(listOf(11L), appDataRepository.allDownloadQueueFlow().first().map { it.androidDownloadId })

        // processAudioDownload returns true when the item has been turned into downloaded audio.
        assertTrue(appDataRepository.processAudioDownload(item))

        // The processed item is no longer in the queue.
        assertEquals(emptyList<DownloadQueueItem>(), appDataRepository.allDownloadQueueFlow().first())
        // single() fails the test unless exactly one downloaded audio row exists.
        val downloaded = appDataRepository.audioDownloadsFlow().first().single()
        assertEquals(DocumentMediaType.AUDIO_VOCAL, downloaded.documentMediaType)
        // No catalog of that language is installed, so the publication is unknown.
        assertEquals(UNKNOWN_PUBLICATION_NAME, downloaded.publicationName)
        // The first downloaded audio gets position 0.
        assertEquals(0, downloaded.position)
    }
}
