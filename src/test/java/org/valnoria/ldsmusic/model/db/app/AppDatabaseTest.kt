/*
 * Checks the download tables of the app's Room database through its DAOs. A queued download is
 * found by its fields, then recorded as downloaded audio, and after that its queue row is removed
 * so only the audio remains. The database opens under the app's own name and closes after each
 * case.
 */
package org.valnoria.ldsmusic.model.db.app

import android.content.Context
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.DownloadItemType

@RunWith(ProgramTestRunner::class)
class AppDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Built with Room's defaults under AppDatabase.DATABASE_NAME in the Robolectric application's
     * database folder.
     */
    private val database = Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.DATABASE_NAME).build()

    @After
    fun close() = database.close()

    @Test
    fun downloadsAreQueuedThenRecordedAndListedInAppDb() = runBlocking {
        val locale = LegacyLocaleCode("eng")
        val documentId = DocumentId("doc-1")
        val queueDao = database.downloadQueueItemDao()
        val audioDao = database.downloadedAudioDao()
        queueDao.insert(
            DownloadQueueItem(
                androidDownloadId = 7,
                downloadItemType = DownloadItemType.AUDIO_VOCAL,
                processingDownloadedItem = false,
                documentTitle = DocumentTitle("Song"),
                locale = locale,
                documentId = documentId,
                sourceUri = SourceUri("https://media.example/song.mp3"),
                destinationUri = DestinationUri("file:///tmp/song.mp3"),
            )
        )
        // The lookup needs the document id, locale and download type all to match the queued row.
        assertEquals(7L, queueDao.findAndroidDownloadId(documentId, locale, DownloadItemType.AUDIO_VOCAL))
        // The queue flow's first emission already holds the one row.
        assertEquals(listOf(7L), queueDao.getAllDownloadQueue().first().map { it.androidDownloadId })

        // The position comes from getNextPosition, which is read before the insert.
        audioDao.insert(
            DownloadedAudio(
                locale = locale,
                documentId = documentId,
                documentMediaType = DocumentMediaType.AUDIO_VOCAL,
                documentTitle = DocumentTitle("Song"),
                sourceUri = SourceUri("https://media.example/song.mp3"),
                destinationUri = DestinationUri("file:///tmp/song.mp3"),
                publicationName = PublicationName("Hymns"),
                publicationId = PublicationId("hymns"),
                imageRenditions = null,
                imageAsset = null,
                position = audioDao.getNextPosition(),
            )
        )
        // Deleting by download id returns the count of removed rows: 1 for the single queued
        // entry.
        assertEquals(1, queueDao.deleteByAndroidDownloadId(7))

        // The flow lists the recorded audio, and a lookup by locale and document id returns it
        // with its media type.
        assertEquals(listOf(documentId), audioDao.findAllFlow().first().map { it.documentId })
        assertEquals(DocumentMediaType.AUDIO_VOCAL, audioDao.findDownloadedAudio(locale, documentId)?.documentMediaType)
        // The queue entry is gone, so a lookup by id 7 gives null.
        assertNull(queueDao.findByAndroidDownloadId(7))
    }
}
