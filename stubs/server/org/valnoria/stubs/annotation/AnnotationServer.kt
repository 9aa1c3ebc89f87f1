/*
 * Stand-in for the annotation (playlist sync and share) web service, for tests and local runs only;
 * it is not part of the app. It answers, on a free localhost port, the calls of the app's
 * AnnotationPlaylistService, written from its request/response classes (SyncData, SyncResponse,
 * PlaylistShareDto, ShareResponse):
 *   PUT /ws/annotation/v1.5/rest/sync                   {token, clientTime, syncStatus, playlistData}:
 *                                                       keeps each playlist change for the signed-in
 *                                                       account (a newer timestamp wins; "trash" marks
 *                                                       it TRASHED) and answers {nextToken, playlistData}
 *                                                       with the account's changes after the client's
 *                                                       token that this request did not send
 *   GET /ws/annotation/v1.5/rest/shared/key?id={id}     {key} of a playlist the account holds, else 404
 *   GET /ws/annotation/v1.5/rest/shared/playlists/{key} {playlistsCount, playlists} with the shared
 *                                                       playlist as its owner holds it now, else 404
 * Every call needs a Bearer token (401 without); sync and key calls act for the account named by the
 * churchAccountId claim of the token's payload (as the sign-in stand-in's access tokens hold it), a
 * shared playlist is given for any token. The app is pointed at it by its
 * setting AnnotationServerType.baseUrl = baseUrl.
 */
package org.valnoria.stubs.annotation

import java.io.Closeable
import java.net.InetAddress
import java.time.OffsetDateTime
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class AnnotationServer : Closeable {

    /** A playlist held for an account, with the change number it was last stored under. */
    private class Held(val playlist: JsonObject, val change: Long)

    private val server = MockWebServer()
    private val accounts = ConcurrentHashMap<String, MutableMap<String, Held>>()
    private val shareKeys = ConcurrentHashMap<String, Pair<String, String>>()
    private var lastChange = 0L

    fun start(): AnnotationServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("localhost"), 0)
        return this
    }

    /** The annotation server address setting: this server's root, with a trailing slash. */
    val baseUrl: String get() = server.url("/").toString()

    /** Number of calls that reached the service. */
    val requestCount: Int get() = server.requestCount

    override fun close() = server.shutdown()

    /** Keeps [playlist] (PlaylistDto fields) for [accountId], as a sync from another device of the account would. */
    fun hold(accountId: String, playlist: JsonObject) = synchronized(this) { store(accountId, playlist, trash = false) }

    /** The playlists the service holds for [accountId], by id. */
    fun playlists(accountId: String): Map<String, JsonObject> = synchronized(this) {
        accounts[accountId].orEmpty().mapValues { it.value.playlist }
    }

    /** The share key of the account's playlist, made on first asking; null when the account holds no such playlist. */
    fun shareKey(accountId: String, playlistId: String): String? = synchronized(this) {
        if (accounts[accountId]?.get(playlistId) == null) return null
        shareKeys.entries.firstOrNull { it.value == accountId to playlistId }?.key
            ?: UUID.randomUUID().toString().also { shareKeys[it] = accountId to playlistId }
    }

    private fun store(accountId: String, playlist: JsonObject, trash: Boolean): Boolean {
        val id = playlist.string("id") ?: return false
        val playlists = accounts.getOrPut(accountId) { mutableMapOf() }
        val held = playlists[id]
        if (held != null && timestamp(held.playlist).isAfter(timestamp(playlist))) return false
        val kept = if (trash) JsonObject(playlist + ("status" to JsonPrimitive("TRASHED"))) else playlist
        playlists[id] = Held(kept, ++lastChange)
        return true
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val claims = claims(request.getHeader("Authorization")) ?: return MockResponse().setResponseCode(401)
        val accountId = claims.string("churchAccountId")
        val path = url.encodedPath
        return synchronized(this) {
            when {
                request.method == "GET" && path.startsWith("$ROOT/shared/playlists/") -> shared(url.pathSegments.last())
                accountId == null -> MockResponse().setResponseCode(401)
                request.method == "PUT" && path == "$ROOT/sync" -> sync(accountId, request.body.readUtf8())
                request.method == "GET" && path == "$ROOT/shared/key" ->
                    shareKey(accountId, url.queryParameter("id").orEmpty())?.let { json(buildJsonObject { put("key", it) }) }
                        ?: MockResponse().setResponseCode(404)
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    private fun sync(accountId: String, body: String): MockResponse {
        val data = try {
            Json.parseToJsonElement(body).jsonObject
        } catch (e: Exception) {
            return MockResponse().setResponseCode(400)
        }
        val token = data.string("token")?.toLongOrNull() ?: return MockResponse().setResponseCode(400)
        val received = mutableSetOf<String>()
        data["playlistData"]?.jsonObject?.get("playlistChanges")?.jsonArray?.forEach { element ->
            val change = element.jsonObject
            val playlist = change["playlist"]?.jsonObject ?: return MockResponse().setResponseCode(400)
            if (store(accountId, playlist, trash = change.string("changeType") == "trash")) received += playlist.string("id")!!
        }
        val changes = accounts[accountId].orEmpty().values.filter { it.change > token && it.playlist.string("id") !in received }
        return json(buildJsonObject {
            put("nextToken", lastChange.toString())
            put("playlistData", buildJsonObject {
                put("playlistChanges", buildJsonArray {
                    changes.forEach { held ->
                        add(buildJsonObject {
                            put("id", held.playlist.string("id"))
                            put("changeType", if (held.playlist.string("status") == "TRASHED") "trash" else "new")
                            put("timestamp", held.playlist.string("timestamp"))
                            put("playlist", held.playlist)
                        })
                    }
                })
            })
        })
    }

    private fun shared(key: String): MockResponse {
        val (owner, id) = shareKeys[key] ?: return MockResponse().setResponseCode(404)
        val playlist = accounts[owner]?.get(id)?.playlist ?: return MockResponse().setResponseCode(404)
        return json(buildJsonObject {
            put("playlistsCount", 1)
            put("playlists", buildJsonArray { add(playlist) })
        })
    }

    /** The claims of a Bearer token's payload (an account's token holds its churchAccountId). */
    private fun claims(authorization: String?): JsonObject? = try {
        val payload = authorization?.takeIf { it.startsWith("Bearer ") }?.split('.')?.getOrNull(1)
        payload?.let { Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(it))).jsonObject }
    } catch (e: Exception) {
        null
    }

    private fun timestamp(playlist: JsonObject): OffsetDateTime =
        playlist.string("timestamp")?.let { OffsetDateTime.parse(it) } ?: OffsetDateTime.MIN

    private fun JsonObject.string(name: String): String? = (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content

    private fun json(body: JsonObject) = MockResponse()
        .setHeader("Content-Type", "application/json")
        .setBody(body.toString())

    private companion object {
        const val ROOT = "/ws/annotation/v1.5/rest"
    }
}
