package org.valnoria.ldsmusic.model.repository

import android.app.Application
import android.app.DownloadManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.tukaani.xz.XZInputStream
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.stubs.content.CatalogBuilder
import org.valnoria.stubs.content.ContentServer

/**
 * The song list of a publication as the song-list screen asks for it: sorted, filtered by number
 * and by audio type, feature and topic, from the stand-in's catalog.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogRepositoryTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val fileUtil = FileUtil(
        FileSystem.SYSTEM,
        application.cacheDir.toOkioPath(),
        application.filesDir.toOkioPath(),
        null,
        application.getDatabasePath("x").parentFile!!.apply { mkdirs() }.toOkioPath(),
    )
    private val catalogDatabaseRepository = CatalogDatabaseRepository(application, FileSystem.SYSTEM, fileUtil)
    private val catalogRepository = CatalogRepository(catalogDatabaseRepository)
    private val appDatabaseWrapper = AppDatabaseWrapper(
        application,
        SettingsRepository(CoroutineScope(SupervisorJob() + Dispatchers.IO), DevicePreferenceDataSource(application), UserPreferenceDataSource(application)),
        catalogRepository,
    )

    init {
        val catalogDir = File(ContentServer.findDataDir(), "catalog")
        val catalog = CatalogBuilder(File(catalogDir, "schema.sql").readText(), application.cacheDir)
            .build("eng", File(catalogDir, "eng.sql").readText(), "http://localhost/", emptyMap())
        XZInputStream(catalog.xz.inputStream()).use { input ->
            fileUtil.getCatalogDatabaseFile("eng").toFile().outputStream().use { input.copyTo(it) }
        }
        // Field injection, as the app's component does it
        catalogRepository.appDataRepository = AppDataRepository(
            appDatabaseWrapper,
            catalogRepository,
            DownloadManagerHelper(application.getSystemService(DownloadManager::class.java)!!),
            FileSystem.SYSTEM,
            fileUtil,
        )
    }

    @After
    fun close() {
        appDatabaseWrapper.closeDatabase()
        catalogDatabaseRepository.closeAllDatabases()
    }

    private fun songs(
        filter: String = "",
        sort: SongListSortType = SongListSortType.NUMERIC,
        audioTypes: List<DocumentMediaType> = emptyList(),
        features: List<DocumentMediaType> = emptyList(),
        topics: List<TopicId> = emptyList(),
    ) = runBlocking {
        catalogRepository.getDocumentViewsFlow("eng", PublicationId("eng-hymns"), filter, sort, audioTypes, features, topics)
            .first().map { it.title.value }
    }

    @Test
    fun songListIsSortedAndFiltered() {
        assertEquals(listOf("Morning Song", "Evening Song"), songs())
        assertEquals(listOf("Evening Song", "Morning Song"), songs(sort = SongListSortType.ALPHA))
        assertEquals(listOf("Evening Song"), songs(filter = "2"))
        assertEquals(listOf("Morning Song"), songs(features = listOf(DocumentMediaType.MXL)))
        assertEquals(listOf("Morning Song"), songs(topics = listOf(TopicId("eng-topic-praise"))))
        assertEquals(listOf("Morning Song", "Evening Song"), songs(audioTypes = listOf(DocumentMediaType.AUDIO_ACCOMPANIMENT)))
    }
}
