/*
 * Fetches shared playlist data from the annotation playlist service, writes the raw response body
 * to a file path from FileUtil, then parses it back from that file. getSharedPlaylistPreview calls
 * getSharedPlaylistFromService first, so both rely on the same fixed path, and each fetch
 * overwrites the previous file. getShareKey is a separate lookup that yields null when the service
 * returns no result.
 */
package org.valnoria.ldsmusic.share

import co.touchlab.kermit.Logger
import io.ktor.http.isSuccess
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okio.FileSystem.Companion.SYSTEM
import org.valnoria.ldsmusic.domain.PlaylistShareKey
import org.valnoria.ldsmusic.model.webservice.playlist.AnnotationPlaylistService
import org.valnoria.ldsmusic.model.webservice.playlist.dto.PlaylistDto
import org.valnoria.ldsmusic.model.webservice.playlist.dto.ShareResponse
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.mobile.ext.saveBodyToFile

/*
 * Provides the functionality for communicating with the web service for Share.
 */
class PlaylistShare(
    private val annotationPlaylistService: AnnotationPlaylistService,
    private val fileUtil: FileUtil
) {
    suspend fun getShareKey(shareId: String): PlaylistShareKey? {
        return annotationPlaylistService.getSharedKey(shareId)?.key
    }

    /**
     * Returns true only for a success status once the body is on disk. Any other status is logged
     * at debug level and returns false without writing. An exception thrown while saving
     * propagates to the caller.
     */
    suspend fun getSharedPlaylistFromService(id: String): Boolean {
        val response = annotationPlaylistService.getSharedPlaylist(id)
        if (response.status.isSuccess()) {
            response.saveBodyToFile(SYSTEM, fileUtil.getPlaylistShareDataResponsePath())
        } else {
            Logger.d { "Failed response: $response" }
            return false
        }
        return true
    }

    suspend fun getSharedPlaylistPreview(id: String): PlaylistDto? {
        if (getSharedPlaylistFromService(id)) {
            val shareDataResponsePath = fileUtil.getPlaylistShareDataResponsePath()
            try {
                // ignoreUnknownKeys lets extra response fields pass. Only the first playlist is
                // returned, and a missing playlists field gives null. An empty list makes get(0)
                // throw, and the catch below turns that into null.
                return Json { ignoreUnknownKeys = true }
                    .decodeFromString<ShareResponse>(
                        SYSTEM
                            .read(shareDataResponsePath) { readUtf8() } // NOTE: reads the whole response into memory
                    )
                    .playlists?.get(0)
            } catch (e: Exception) {
                Logger.e(e) { "Failed to parse shared playlist" }
            }
        }
        return null
    }
}
