package org.valnoria.ldsmusic.model.repository

import android.app.Application
import android.app.DownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.domain.UNKNOWN_PUBLICATION_NAME
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.DownloadItemType
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.mobile.download.DownloadManagerHelper

@RunWith(RobolectricTestRunner::class)
class AppDataRepositoryTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val fileUtil = FileUtil(
        FileSystem.SYSTEM,
        application.cacheDir.toOkioPath(),
        application.filesDir.toOkioPath(),
        null,
        application.getDatabasePath("x").parentFile!!.apply { mkdirs() }.toOkioPath(),
    )
    private val catalogRepository = CatalogRepository(CatalogDatabaseRepository(application, FileSystem.SYSTEM, fileUtil))
    private val settingsRepository = SettingsRepository(
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        DevicePreferenceDataSource(application),
        UserPreferenceDataSource(application),
    )
    private val appDatabaseWrapper = AppDatabaseWrapper(application, settingsRepository, catalogRepository)
    private val appDataRepository = AppDataRepository(
        appDatabaseWrapper,
        catalogRepository,
        DownloadManagerHelper(application.getSystemService(DownloadManager::class.java)!!),
        FileSystem.SYSTEM,
        fileUtil,
    )

    @After
    fun close() = appDatabaseWrapper.closeDatabase()

    @Test
    fun queuedAudioDownloadIsProcessedIntoDownloadedAudio() = runBlocking {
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
        assertEquals(listOf(11L), appDataRepository.allDownloadQueueFlow().first().map { it.androidDownloadId })

        assertTrue(appDataRepository.processAudioDownload(item))

        assertEquals(emptyList<DownloadQueueItem>(), appDataRepository.allDownloadQueueFlow().first())
        val downloaded = appDataRepository.audioDownloadsFlow().first().single()
        assertEquals(DocumentMediaType.AUDIO_VOCAL, downloaded.documentMediaType)
        // No catalog of that language is installed, so the publication is unknown.
        assertEquals(UNKNOWN_PUBLICATION_NAME, downloaded.publicationName)
        assertEquals(0, downloaded.position)
    }
}
