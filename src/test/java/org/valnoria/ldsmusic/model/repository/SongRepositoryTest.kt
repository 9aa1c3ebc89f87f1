/*
 * Loads song pages and downloads audio through SongRepository and the download use cases, with
 * media served by a local ContentServer and the English catalog installed with media addresses on
 * that server. The ConnectivityManager is given a validated Wi-Fi network so the network checks
 * pass. WorkManager is installed with an executor that only adds tasks to workQueue and with a
 * worker factory that builds DownloadPublicationWorker from this test's repositories; awaitWork
 * and the teardown drain that queue. The download tests wait on unique work by name, then check
 * the downloaded-audio and queue tables and the files on disk.
 */
package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestStorage
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import android.net.NetworkCapabilities
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DownloadCancelUseCase
import org.valnoria.ldsmusic.domain.DownloadPublicationUseCase
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.DownloadSongUseCase
import org.valnoria.ldsmusic.domain.IfNetworkAvailableUseCase
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.download.DownloadPublicationWorker
import org.valnoria.ldsmusic.download.DownloadPublicationWorker_AssistedFactory_Impl
import org.valnoria.ldsmusic.download.DownloadPublicationWorker_Factory
import org.valnoria.ldsmusic.model.data.LyricsSize
import org.valnoria.ldsmusic.model.data.MusicStyle
import org.valnoria.ldsmusic.model.data.SheetMusicSize
import org.valnoria.ldsmusic.model.data.SheetMusicType
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.stubs.content.ContentServer

/**
 * A song's pages (lyrics, PDF, MusicXML) and its audio download, on the stand-in's English catalog
 * with media fetched from the stand-in content server.
 */
@RunWith(ProgramTestRunner::class)
class SongRepositoryTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Started first because TestContent and the catalog install both need its base URL.
     */
    private val server = ContentServer().start()
    private val storage = TestStorage(application)
    private val content = TestContent(storage, server.baseUrl)
    private val appDataRepository = storage.appDataRepository
    /**
     * Built with the real file system and the file helper, so fetched media are written to real
     * files.
     */
    private val songRepository = with(storage) {
        SongRepository(application, content.assetsUtil, catalogRepository, content.downloadedCatalogRepository, FileSystem.SYSTEM, fileUtil)
    }
    // WorkManager runs the workers only when a test drains this queue
    private val workQueue = LinkedBlockingQueue<Runnable>()
    /**
     * The !! fails construction if no ConnectivityManager is returned.
     */
    private val connectivityManager = application.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Capabilities of a validated Wi-Fi network with internet, also sent to the network callbacks
     * in awaitWork.
     */
    private val internet = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    init {
        // Gives the active network these capabilities, so a check for a usable network finds
        // internet.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, internet)
        // The English catalog with media addresses on the stand-in server
        storage.installCatalog(mediaBaseUrl = "${server.baseUrl}/")
        // WorkManager builds the download worker through its checked-in assisted factory
        val workerFactory = object : WorkerFactory() {
            // Returns null for any other worker class, so WorkManager falls back to its default
            // creation for it.
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                if (workerClassName != DownloadPublicationWorker::class.java.name) null
                else DownloadPublicationWorker_AssistedFactory_Impl(
                    DownloadPublicationWorker_Factory({ appDataRepository }, { songRepository }, { content.assetsUtil }),
                ).create(appContext, workerParameters)
        }
        // Every task WorkManager would run goes into workQueue instead of running at once.
        TestWorkManager.install(application, workerFactory) { workQueue.add(it) }
    }

    @After
    fun close() {
        // Before uninstalling, runs queued tasks until poll returns null, so no task is left
        // pending.
        TestWorkManager.uninstall { while (true) workQueue.poll()?.run() ?: break }
        storage.close()
        server.close()
    }

    /**
     * A fixed request for an English song with dark theme, large sans-serif lyrics and medium
     * lyrics sheet music in serif.
     */
    private fun request(documentId: String) = SongRequest(
        DocumentId(documentId), LegacyLocaleCode("eng"), darkTheme = true, LyricsSize.Large, MusicStyle.SAN_SERIF,
        SheetMusicType.LYRICS, SheetMusicSize.Medium, MusicStyle.SERIF,
    )

    @Test
    fun songPagesLoadWithTheirMediaFetchedAndRecorded() = runBlocking {
        // The flow emits four results in this order, so destructuring by position gives pdf,
        // lyrics, mobile PDF and MusicXML; fewer results, or another order, fail the destructuring
        // or the casts below.
        val (pdf, lyrics, mobilePdf, xml) = songRepository.loadSongFlow(request("eng-1")).toList()

        lyrics as LyricsResult
        assertEquals(LoadState.Success, lyrics.state)
        assertTrue(lyrics.webViewData.html.contains("The sun comes up, we sing"))
        // darkTheme = true in the request gives the night scheme in the HTML.
        assertTrue(lyrics.webViewData.html.contains("data-scheme=\"night\""))
        // The HTML refers to the CSS file by the path fileUtil gives.
        assertTrue(lyrics.webViewData.html.contains(storage.fileUtil.cssFile.toString()))
        pdf as PdfResult
        // Both files begin with %PDF, so PDF bytes were fetched from the server and saved.
        assertTrue(pdf.pdfFile!!.readBytes().decodeToString().startsWith("%PDF"))
        assertTrue((mobilePdf as MobilePdfResult).pdfFile!!.readBytes().decodeToString().startsWith("%PDF"))
        xml as XmlResult
        assertTrue(xml.musicRenderingData!!.musicXmlFile.length() > 0)
        val dao = content.downloadedCatalogRepository.downloadedMusicXmlDao()
        // Loading the MusicXML also records it in the downloaded catalog database.
        assertTrue(dao.getDownloadedMusicXml(LegacyLocaleCode("eng"), DocumentId("eng-1")) != null)
    }

    @Test
    fun aSongWithoutSheetMusicOrContentFailsThoseTabs() = runBlocking {
        // eng-3 has lyrics but no sheet music, so only the MusicXML result fails here.
        val results = songRepository.loadSongFlow(request("eng-3")).toList()
        assertEquals(LoadState.Success, results.filterIsInstance<LyricsResult>().single().state)
        assertEquals(LoadState.Failed, results.filterIsInstance<XmlResult>().single().state)
        // An id that is not in the catalog makes every result fail instead of throwing.
        val missing = songRepository.loadSongFlow(request("eng-404")).toList()
        assertTrue(missing.all { (it as SongResult).state == LoadState.Failed })
    }

    private fun downloadSong(type: DocumentMediaType) = runBlocking {
        // The first callback is the offline branch and throws, so a missing network fails the
        // test; Dispatchers.Unconfined starts the network check on the calling thread.
        DownloadSongUseCase(storage.catalogRepository, storage.fileUtil, appDataRepository, content.workScheduler, IfNetworkAvailableUseCase(Dispatchers.Unconfined, content.networkUtil))
            .invoke("eng", DocumentId("eng-1"), type, { throw AssertionError("offline") }, {})
    }

    /**
     * Polls the unique work by name for up to 20 seconds and returns its state once finished, or
     * the state it has when the time runs out.
     */
    private fun awaitWork(name: String): WorkInfo.State {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            val info = WorkManager.getInstance(application).getWorkInfosForUniqueWork(name)
            // Runs queued tasks while the info future is not done, sleeping 20 ms whenever the
            // queue is empty.
            while (!info.isDone && System.currentTimeMillis() < end) workQueue.poll()?.run() ?: Thread.sleep(20)
            val state = info.get().single().state
            // A finished state or a passed deadline ends the wait.
            if (state.isFinished || System.currentTimeMillis() > end) return state
            val network = connectivityManager.activeNetwork!!
            // Replays network availability to every registered callback, so work held back by a
            // network constraint can start.
            shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, internet) }
            workQueue.poll()?.run()
            // WorkManager starts a worker on the main thread
            shadowOf(Looper.getMainLooper()).idle()
            // A short pause before the next round of polling.
            Thread.sleep(50)
        }
    }

    @Test
    fun aDownloadedSongIsStoredRecordedAndRemoved() = runBlocking {
        downloadSong(DocumentMediaType.AUDIO_VOCAL)
        // The unique work name of a single song is locale, document id and media type joined by
        // colons.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("eng:${DocumentId("eng-1")}:AUDIO_VOCAL"))

        val downloaded = appDataRepository.downloadedAudioDao().findDownloadedAudio(LegacyLocaleCode("eng"), DocumentId("eng-1"))!!
        assertEquals(DocumentMediaType.AUDIO_VOCAL, downloaded.documentMediaType)
        // destinationUri holds a file URI, and File(URI) gives the saved audio file.
        val file = File(java.net.URI(downloaded.destinationUri.value))
        assertTrue(file.length() > 0)
        // Once the download is processed, the queue is empty.
        assertEquals(0, appDataRepository.allDownloadQueueFlow().first().size)

        // The use case runs in this coroutine's scope and takes the repository in both of its data
        // roles.
        DownloadRemoveUseCase(this, appDataRepository, appDataRepository)("eng", DocumentId("eng-1"), DocumentMediaType.AUDIO_VOCAL)
        // Removing deletes the file as well as its record.
        assertFalse(file.exists())
        assertEquals(0, appDataRepository.downloadedAudioDao().findAllDownloadedAudio().size)
    }

    @Test
    fun aPublicationsSongsAreDownloadedAndRecorded() = runBlocking {
        val hymns = PublicationId("eng-hymns")
        // Both songs are queued under a single publication job.
        DownloadPublicationUseCase(storage.catalogRepository, storage.fileUtil, appDataRepository, content.workScheduler, IfNetworkAvailableUseCase(Dispatchers.Unconfined, content.networkUtil))
            .invoke("eng", listOf(DocumentId("eng-1"), DocumentId("eng-2")), DocumentMediaType.AUDIO_VOCAL, hymns, { throw AssertionError("offline") }, {})
        // The publication job's unique work is named by media type and publication id.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("AUDIO_VOCAL-$hymns"))

        val downloaded = appDataRepository.downloadedAudioDao().findAllDownloadedAudio().sortedBy { it.documentId.value }
        assertEquals(listOf("eng-1", "eng-2"), downloaded.map { it.documentId.value })
        // Each record points to eng-hymns and to a non-empty file.
        assertTrue(downloaded.all { it.publicationId == hymns && File(java.net.URI(it.destinationUri.value)).length() > 0 })
        assertEquals(0, appDataRepository.allDownloadQueueFlow().first().size)
    }

    @Test
    fun aCancelledDownloadLeavesNoQueueItemAndNoWork() = runBlocking {
        // The work queue is not drained, so the download has not started when it is cancelled
        downloadSong(DocumentMediaType.AUDIO_ACCOMPANIMENT)
        // One queue row exists before cancelling, because the worker has not run yet.
        assertEquals(1, appDataRepository.allDownloadQueueFlow().first().size)
        // Cancelling removes the queue row at once.
        DownloadCancelUseCase(appDataRepository, content.workScheduler)("eng", DocumentId("eng-1"), DocumentMediaType.AUDIO_ACCOMPANIMENT)
        assertEquals(0, appDataRepository.allDownloadQueueFlow().first().size)
        // awaitWork drains the queue, and the cancelled work reports CANCELLED.
        assertEquals(WorkInfo.State.CANCELLED, awaitWork("eng:${DocumentId("eng-1")}:AUDIO_ACCOMPANIMENT"))
    }
}
