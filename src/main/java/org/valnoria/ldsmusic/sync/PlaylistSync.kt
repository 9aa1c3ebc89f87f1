/*
 * Runs one playlist sync round trip on the injected IO dispatcher. It first writes pending
 * playlist changes and the stored token as JSON into a request file. It then posts that file's
 * bytes to the annotation playlist service, and on a success status saves the response body to a
 * file. The processor applies that file, updates statuses, purges trashed synced playlists, and
 * the full sync time is recorded. An atomic flag makes overlapping calls to sync() return at once.
 */
package org.valnoria.ldsmusic.sync

import co.touchlab.kermit.Logger
import io.ktor.client.statement.request
import io.ktor.http.isSuccess
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import okio.FileSystem
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.webservice.playlist.AnnotationPlaylistService
import org.valnoria.ldsmusic.model.webservice.playlist.dto.PlaylistData
import org.valnoria.ldsmusic.model.webservice.playlist.dto.SyncData
import org.valnoria.ldsmusic.util.FileUtil
import kotlinx.serialization.json.Json
import org.valnoria.mobile.ext.saveBodyToFile

class PlaylistSync(
    private val annotationPlaylistService: AnnotationPlaylistService,
    private val fileUtil: FileUtil,
    private val playlistSyncProcessor: PlaylistSyncProcessor,
    private val settingsRepository: SettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Set only by the compare-and-set in sync and cleared in its finally block.
     */
    private val syncInProgress = AtomicBoolean(false)

    suspend fun sync() = withContext(ioDispatcher) {
        // compareAndSet flips false to true atomically, so of two simultaneous callers only one
        // proceeds; the other logs and returns without waiting.
        if (syncInProgress.compareAndSet(false, true).not()) {
            Logger.w("Annotation Sync: FAILED (sync already in progress)")
            return@withContext
        }
        try {
            performSync()
        } finally {
            // Cleared in finally so an exception from performSync cannot leave the flag true and
            // block every later sync.
            syncInProgress.set(false)
        }
    }

    private suspend fun performSync() = withContext(ioDispatcher) {
        // Must run first, because sendSyncDataToServer reads the request file written here.
        syncDataChangesToJson()

        val syncResponseSuccess = sendSyncDataToServer()
        if (syncResponseSuccess) {
            // The last sync time is recorded only after all three processor steps return without
            // throwing.
            playlistSyncProcessor.processPlaylistSyncResponse(fileUtil.getPlaylistSyncDataResponsePath())
            playlistSyncProcessor.updatePlaylistStatus()
            playlistSyncProcessor.deleteTrashedSyncedPlaylistsFromDb()

            // Sync Successful...
            settingsRepository.setLastAnnotationFullSyncDateTime(OffsetDateTime.now())
        } else {
            Logger.d("Sync data FAILED to send to server")
        }
    }

    private suspend fun sendSyncDataToServer(): Boolean {
        val requestDataFile = fileUtil.getPlaylistSyncDataRequestPath()
        // Loads the whole request file into memory as the POST body.
        val postData = FileSystem.SYSTEM.read(requestDataFile) { readByteArray() }

        val response = annotationPlaylistService.sync(postData)
        return when {
            response.status.isSuccess() -> {
                // Saved to the same path that performSync hands to the processor.
                response.saveBodyToFile(FileSystem.SYSTEM, fileUtil.getPlaylistSyncDataResponsePath())
                true
            }
            else -> {
                Logger.e("Failed response status: [${response.status}] [${response.request}]")
                false
            }
        }
    }

    private suspend fun syncDataChangesToJson() {
        val lastToken: String = settingsRepository.playlistSyncDataToken.first()
        val clientNow = OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        // A stored token equal to DEFAULT_TOKEN "0" asks for "all"; any other token asks for
        // "normal".
        val syncType = if (lastToken == DEFAULT_TOKEN) "all" else "normal"

        val json = Json {
            // Fields left at their default values still appear in the JSON.
            encodeDefaults = true
            prettyPrint = true
        }.encodeToString(SyncData.serializer(), SyncData(
            token = lastToken,
            clientTime = clientNow,
            syncStatus = syncType,
            playlistData = PlaylistData(
                playlistChanges = playlistSyncProcessor.getSyncData()
            )
        ))

        val requestDataFile = fileUtil.getPlaylistSyncDataRequestPath()
        // Replaces any earlier request file content with this sync's JSON.
        FileSystem.SYSTEM.write(requestDataFile) {
            writeUtf8(json)
        }
    }

    companion object {
        const val DEFAULT_TOKEN = "0"
    }
}
