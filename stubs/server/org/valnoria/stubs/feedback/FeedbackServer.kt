/*
 * Stand-in for the feedback web service that the About library's FeedbackWorker posts reports to,
 * and for the feedback config that names it, for tests and local runs only; it is not part of the
 * app. It answers, on a free localhost port:
 *   GET  {base}feedback_config.json              {feedbackBaseUrl}: this server's base address
 *   POST {base}v2.0/rest/sendAdHoc              a report without attachments
 *   POST {base}v2.0/rest/sendAdHoc/attachments  a report with attachments (name -> Base64 content)
 * Each report must carry the Basic credentials the test gives (else 401) and a JSON report with the
 * fields the worker sends (email, subject, html, text, replyTo, ...; else 400). Accepted reports are
 * kept, in order, for the test to read. The app is pointed at it by the feedback config's address
 * setting (SendFeedbackViewModel.feedbackConfigUrl = configUrl), or by the feedback base address
 * setting (AboutRemoteConfigPrefs.feedbackBaseUrl = baseUrl).
 */
package org.valnoria.stubs.feedback

import java.io.Closeable
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class FeedbackServer(private val username: String, private val password: String) : Closeable {

    /** A report the service accepted: the path it came to and its JSON fields. */
    class Report(val path: String, val fields: JsonObject) {
        operator fun get(field: String): String? = fields[field]?.jsonPrimitive?.content

        /** Attachment name -> decoded bytes. */
        val attachments: Map<String, ByteArray>
            get() = fields["attachments"]?.jsonObject.orEmpty()
                .mapValues { Base64.getMimeDecoder().decode(it.value.jsonPrimitive.content) }
    }

    private val server = MockWebServer()
    private val reports = LinkedBlockingQueue<Report>()

    fun start(): FeedbackServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("localhost"), 0)
        return this
    }

    /** The feedback base address setting: this server's root, with a trailing slash. */
    val baseUrl: String get() = server.url("/").toString()

    /** The feedback config's address setting. */
    val configUrl: String get() = server.url("/feedback_config.json").toString()

    /** The next accepted report, waiting up to [seconds]; null if none came. */
    fun takeReport(seconds: Long = 10): Report? = reports.poll(seconds, TimeUnit.SECONDS)

    override fun close() = server.shutdown()

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath
        if (request.method == "GET" && path == "/feedback_config.json") {
            return MockResponse().setHeader("Content-Type", "application/json").setBody(JsonObject(mapOf("feedbackBaseUrl" to JsonPrimitive(baseUrl))).toString())
        }
        if (request.method != "POST" || (path != "/v2.0/rest/sendAdHoc" && path != "/v2.0/rest/sendAdHoc/attachments")) {
            return MockResponse().setResponseCode(404)
        }
        val expected = "Basic " + Base64.getEncoder().encodeToString("$username:$password".toByteArray(Charsets.ISO_8859_1))
        if (request.getHeader("Authorization") != expected) return MockResponse().setResponseCode(401)
        val fields = try {
            Json.parseToJsonElement(request.body.readUtf8()).jsonObject
        } catch (e: Exception) {
            return MockResponse().setResponseCode(400)
        }
        if (REQUIRED.any { fields[it] == null }) return MockResponse().setResponseCode(400)
        reports.add(Report(path, fields))
        return MockResponse().setResponseCode(200).setBody("{}")
    }

    private companion object {
        val REQUIRED = listOf("email", "fromAddress", "bounceBack", "replyTo", "subject", "html", "text", "senderAddress", "senderPersonal")
    }
}
