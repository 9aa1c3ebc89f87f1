/*
 * Stand-in for the app's content server (the CDN behind RemoteConfig.getBaseEndpoint()), for tests and
 * local runs only; it is not part of the app. It serves, on a free localhost port, what the app asks
 * of that server, from the data shipped in stubs/server/data:
 *   {base}index.json                     AssetsVersionsDto (data/index.json)
 *   {base}catalogs/{lang}/index.json     CatalogVersionDto, version read from the built catalog
 *   {base}catalogs/{lang}/{version}.xz   XZ-compressed SQLite catalog built at start (CatalogBuilder)
 *   {base}{assets.languages.url}         LanguageDto list (data/languages.json)
 *   {base}assets/styles/{v}.zip          zip of data/styles (style_sacred-music.css)
 *   {base}assets/fonts/{v}.zip           zip of data/fonts
 *   /media/...                           the files the catalog names (data/media; *.musicxml served as .mxl)
 *   /images/{assetId}/...                image assets by id (data/media/images/{assetId}.png)
 *   STOP_INFO_PATH                       StopInfoItemDto list (data/stop-info.json, stop date settable)
 * where {base} = baseEndpoint(lane) = "{baseUrl}/v5/{lane}/", the form RemoteConfig.getBaseEndpoint() builds.
 *
 * The catalogs are built with android.database.sqlite, so start() must run where Android's SQLite
 * runs (a Robolectric test).
 * Data: a few songs in eng and spa (data/catalog/{lang}.sql), 1 s Ogg tones for two voice types, one MusicXML
 * score, one one-page PDF, one 4 s MP4 video (H.264, four frames of one colour), one 8x8 PNG;
 * data/fonts/NotoSansOgham-Regular.ttf is Noto Sans Ogham (Google, SIL Open Font License 1.1, stated in
 * the font's name table).
 */
package org.valnoria.stubs.content

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.nio.file.Files
import java.time.LocalDate
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class ContentServer(
    private val dataDir: File = findDataDir(),
    private val workDir: File = Files.createTempDirectory("content-server").toFile(),
) : Closeable {

    private class Served(val bytes: ByteArray, val contentType: String)

    private val server = MockWebServer()

    /** Served files by path, relative to the server root or to the base endpoint. */
    private val files = HashMap<String, Served>()
    private val imageAssets = HashMap<String, Served>()
    private lateinit var stopInfo: JsonArray

    /** Stop date of this app's entry in the stop-info list; set it to a past date to reach the end-of-life path. */
    @Volatile
    var stopDate: LocalDate? = null

    val baseUrl: String get() = "http://${server.hostName}:${server.port}"
    val stopInfoUrl: String get() = "$baseUrl$STOP_INFO_PATH"
    val imageCdnBaseUrl: String get() = "$baseUrl/images"

    /** The content base as RemoteConfig.getBaseEndpoint() builds it from a server's baseUrl and lane. */
    fun baseEndpoint(lane: String = LANE): String = "$baseUrl/v5/$lane/"

    /** Starts on a free localhost port, then builds everything it serves; returns once it all answers. */
    fun start(): ContentServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        load()
        return this
    }

    override fun close() {
        server.shutdown()
        workDir.deleteRecursively()
    }

    private fun load() {
        val index = File(dataDir, "index.json")
        files["index.json"] = Served(index.readBytes(), JSON)
        val assets = Json.parseToJsonElement(index.readText()).jsonObject.getValue("assets").jsonObject
        files[assets.getValue("languages").jsonObject.getValue("url").jsonPrimitive.content] =
            Served(File(dataDir, "languages.json").readBytes(), JSON)
        for (name in listOf("styles", "fonts")) {
            val version = assets.getValue(name).jsonObject.getValue("version").jsonPrimitive.int
            files["assets/$name/$version.zip"] = Served(zip(File(dataDir, name)), "application/zip")
        }

        val mediaDir = File(dataDir, "media")
        mediaDir.walkTopDown().filter { it.isFile }.forEach { file ->
            val path = "media/" + file.relativeTo(mediaDir).invariantSeparatorsPath
            if (file.extension == "musicxml") {
                files[path.removeSuffix(".musicxml") + ".mxl"] = Served(mxl(file), "application/vnd.recordare.musicxml")
            } else {
                files[path] = Served(file.readBytes(), contentType(file.name))
            }
        }
        File(mediaDir, "images").listFiles()?.forEach { imageAssets[it.nameWithoutExtension] = Served(it.readBytes(), contentType(it.name)) }

        stopInfo = Json.parseToJsonElement(File(dataDir, "stop-info.json").readText()).jsonArray
        if (stopDate == null) {
            stopDate = stopInfo.map { it.jsonObject }.firstOrNull { it["androidPackage"]?.jsonPrimitive?.content == APP_PACKAGE }
                ?.get("stopDate")?.jsonPrimitive?.content?.let(LocalDate::parse)
        }

        val catalogDir = File(dataDir, "catalog")
        val builder = CatalogBuilder(File(catalogDir, "schema.sql").readText(), workDir)
        val mediaSizes = files.filterKeys { it.startsWith("media/") }.mapValues { it.value.bytes.size.toLong() }
        catalogDir.listFiles { f -> f.extension == "sql" && f.name != "schema.sql" }!!.sorted().forEach { sql ->
            val lang = sql.nameWithoutExtension
            val catalog = builder.build(lang, sql.readText(), "$baseUrl/", mediaSizes)
            files["catalogs/$lang/index.json"] = Served("""{"catalogVersion":${catalog.version}}""".toByteArray(), JSON)
            files["catalogs/$lang/${catalog.version}.xz"] = Served(catalog.xz, "application/x-xz")
        }
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        if (request.method != "GET" && request.method != "HEAD") return MockResponse().setResponseCode(405)
        val path = url.pathSegments.joinToString("/")
        if ("/$path" == STOP_INFO_PATH) return respond(request, Served(stopInfoJson().toByteArray(), JSON))
        IMAGE_PATH.matchEntire(path)?.let { match ->
            return imageAssets[match.groupValues[1]]?.let { respond(request, it) } ?: MockResponse().setResponseCode(404)
        }
        val served = files[path.replaceFirst(BASE_PATH, "")] ?: return MockResponse().setResponseCode(404)
        return respond(request, served)
    }

    /** The shipped list with this app's stop date set to [stopDate]. */
    private fun stopInfoJson(): String = JsonArray(stopInfo.map { item ->
        val entry = item.jsonObject
        if (entry["androidPackage"]?.jsonPrimitive?.content == APP_PACKAGE) {
            JsonObject(entry + ("stopDate" to JsonPrimitive(stopDate?.toString())))
        } else {
            entry
        }
    }).toString()

    /** Answers GET and HEAD, a "Range: bytes=a-[b]" request with the part asked for. */
    private fun respond(request: RecordedRequest, served: Served): MockResponse {
        val bytes = served.bytes
        val response = MockResponse().setHeader("Content-Type", served.contentType).setHeader("Accept-Ranges", "bytes")
        val range = request.getHeader("Range")?.let { RANGE.matchEntire(it) }
        val (from, to) = if (range != null) {
            val start = range.groupValues[1].toInt()
            val end = range.groupValues[2].toIntOrNull()?.coerceAtMost(bytes.size - 1) ?: (bytes.size - 1)
            if (start > end) return MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */${bytes.size}")
            response.setResponseCode(206).setHeader("Content-Range", "bytes $start-$end/${bytes.size}")
            start to end + 1
        } else {
            0 to bytes.size
        }
        return if (request.method == "HEAD") {
            response.setHeader("Content-Length", to - from)
        } else {
            response.setBody(Buffer().write(bytes, from, to - from))
        }
    }

    private fun zip(dir: File): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            dir.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(dir).invariantSeparatorsPath))
                zip.write(file.readBytes())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    /** Compressed MusicXML: the score plus META-INF/container.xml naming it as the root file. */
    private fun mxl(score: File): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("META-INF/container.xml"))
            zip.write(
                ("""<?xml version="1.0" encoding="UTF-8"?><container><rootfiles>""" +
                    """<rootfile full-path="${score.name}" media-type="application/vnd.recordare.musicxml+xml"/>""" +
                    "</rootfiles></container>").toByteArray(),
            )
            zip.closeEntry()
            zip.putNextEntry(ZipEntry(score.name))
            zip.write(score.readBytes())
            zip.closeEntry()
        }
        return out.toByteArray()
    }

    companion object {
        const val APP_PACKAGE = "org.valnoria.ldsmusic"
        const val LANE = "stub"
        const val STOP_INFO_PATH = "/mobilecdn/app-stop-info.json"
        private const val JSON = "application/json"
        private val BASE_PATH = Regex("^v5/[^/]+/")
        private val IMAGE_PATH = Regex("^images/([^/]+)(/.*)?$")
        private val RANGE = Regex("^bytes=(\\d+)-(\\d*)$")

        private fun contentType(name: String): String = when (name.substringAfterLast('.')) {
            "json" -> JSON
            "ogg" -> "audio/ogg"
            "mp3" -> "audio/mpeg"
            "pdf" -> "application/pdf"
            "mp4" -> "video/mp4"
            "png" -> "image/png"
            "css" -> "text/css"
            else -> "application/octet-stream"
        }

        /** stubs/server/data: from the system property stubs.content.data, else found upward from the working directory. */
        fun findDataDir(): File {
            System.getProperty("stubs.content.data")?.let { return File(it) }
            return generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
                .map { File(it, "stubs/server/data") }
                .firstOrNull { it.isDirectory }
                ?: error("stubs/server/data not found above ${System.getProperty("user.dir")}")
        }
    }
}
