/*
 * Wraps an injected Ktor HttpClient for three annotation-service calls: looking up a share key,
 * fetching a shared playlist and uploading sync bytes. Only the key lookup checks the status and
 * decodes a body; the other two hand back the raw response.
 */
package org.valnoria.ldsmusic.model.webservice.playlist

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.isSuccess
import io.ktor.http.content.ByteArrayContent
import org.valnoria.ldsmusic.model.webservice.playlist.dto.PlaylistShareDto

class AnnotationPlaylistService(
    private val httpClient: HttpClient,
) {
    suspend fun getSharedKey(sharedId: String?): PlaylistShareDto? {
        val response = httpClient.get("/ws/annotation/v1.5/rest/shared/key") {
            // The id query parameter is added only when sharedId is non-null; otherwise the
            // request goes out without it.
            sharedId?.let { parameter("id", it.toString()) }
        }
        // A refused request gives no key. The expected type comes from the declared return type,
        // PlaylistShareDto?.
        if (!response.status.isSuccess()) return null
        return response.body()
    }

    /**
     * The response is returned unchecked, so callers must test its status and read the body
     * themselves.
     */
    suspend fun getSharedPlaylist(sharedId: String?): HttpResponse {
        return httpClient.get("/ws/annotation/v1.5/rest/shared/playlists/$sharedId")
    }

    /**
     * Failure is likewise left to the caller, who gets the raw response.
     */
    suspend fun sync(syncData: ByteArray): HttpResponse {
        return httpClient.put("/ws/annotation/v1.5/rest/sync") {
            // Raw bytes are sent as-is with a JSON content type
            setBody(ByteArrayContent(syncData, ContentType.Application.Json))
        }
    }
}
