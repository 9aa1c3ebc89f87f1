/*
 * Runs the app's content-server calls against a ContentServer started for each test, with
 * TestContent built on that server's base address so the remote config, catalog helpers and
 * network module all reach it. Each test fetches a version or an asset address through the app's
 * services, downloads the file into its own temporary directory, then unpacks or opens it to check
 * the contents. The fields are set up in declaration order: server first, then content from its
 * address, then the services taken from content. JUnit builds a new instance for every test, so
 * every test gets a fresh server and work directory, and tearDown closes that server.
 */
package org.valnoria.ldsmusic.model.webservice

import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestStorage
import android.database.sqlite.SQLiteDatabase
import java.io.File
import java.nio.file.Files
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.model.repository.language.LanguageRemoteDataSource
import org.valnoria.ldsmusic.model.webservice.mobilecdn.MobileCdnService
import org.valnoria.ldsmusic.util.ext.decompressXz
import org.valnoria.ldsmusic.util.ext.unZip
import org.valnoria.mobile.download.direct.DirectDownloadRequest
import org.valnoria.mobile.download.direct.DirectDownloader
import org.valnoria.mobile.network.ApiResponse
import org.valnoria.stubs.content.ContentServer

/**
 * The app's content-server jobs against the stand-in content server, with the content server type's
 * base address pointed at it.
 */
@RunWith(ProgramTestRunner::class)
class ContentServerJobsTest {
    /**
     * Started at construction so that its baseUrl is ready when the next field is built.
     */
    private val server = ContentServer().start()
    /**
     * The server's base address goes into TestContent here, which is why the first test can expect
     * the remote config's endpoint to be one of this server's endpoints.
     */
    private val content = TestContent(TestStorage(RuntimeEnvironment.getApplication()), server.baseUrl)
    private val remoteConfig = content.remoteConfig
    private val catalogServiceUtil = content.catalogServiceUtil
    private val languageRemoteDataSource = LanguageRemoteDataSource(remoteConfig, content.catalogService)
    private val module = content.module
    /**
     * Downloads and extracted files from one test all go under this directory and never collide
     * with another test's.
     */
    private val workDir: File = Files.createTempDirectory("content").toFile()

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Downloads url to workDir/name with the module's default HTTP client and returns the file.
     * The assertion message carries the result's code and message, so a failed download shows the
     * server's answer rather than a bare false.
     */
    private suspend fun download(url: String, name: String): File {
        val target = File(workDir, name)
        val result = DirectDownloader().download(
            module.getDefaultClient(),
            DirectDownloadRequest(downloadUrl = url, fileSystem = FileSystem.SYSTEM, targetFile = target.toOkioPath()),
        )
        assertTrue("download of $url: ${result.code} ${result.message}", result.success)
        return target
    }

    @Test
    fun catalogVersionIsFetchedAndTheXzCatalogDownloadedAndValid() = runBlocking {
        // The configured server type selects the MCMS_TEST lane, so the endpoint must match that
        // lane's endpoint on this server.
        assertEquals(server.baseEndpoint(ContentServerType.MCMS_TEST.lane), remoteConfig.getBaseEndpoint())
        val version = catalogServiceUtil.fetchCatalogVersion("eng")
        // A missing language gives -1, as the last test checks, so a positive version means the
        // catalog was found.
        assertTrue(version > 0)

        // The version is part of the download address. The xz file is unpacked to eng.db, and the
        // read-only query needs at least one document row to show the catalog is a usable SQLite
        // database.
        val xz = download(catalogServiceUtil.getCatalogDownloadUri("eng", version).toString(), "eng.xz")
        val db = File(workDir, "eng.db")
        assertTrue(xz.decompressXz(db))
        SQLiteDatabase.openDatabase(db.path, null, SQLiteDatabase.OPEN_READONLY).use { database ->
            database.rawQuery("SELECT count(1) FROM document", null).use { cursor ->
                assertTrue(cursor.moveToFirst() && cursor.getInt(0) > 0)
            }
        }
    }

    @Test
    fun stylesAndFontsArchivesInstall() = runBlocking {
        val base = remoteConfig.getBaseEndpoint()
        val stylesVersion = catalogServiceUtil.fetchStylesVersion()
        val fontsVersion = catalogServiceUtil.fetchFontsVersion()
        // A version that comes back as the text "null" counts as no version.
        assertTrue(stylesVersion != "null" && fontsVersion != "null")

        val stylesDir = File(workDir, "styles")
        // The address is base + "assets/styles/<version>.zip" with no separator added, so the base
        // endpoint must end in a slash.
        assertTrue(unZip(download("${base}assets/styles/$stylesVersion.zip", "styles.zip"), stylesDir))
        assertTrue(File(stylesDir, "style_sacred-music.css").isFile)
        val fontsDir = File(workDir, "fonts")
        assertTrue(unZip(download("${base}assets/fonts/$fontsVersion.zip", "fonts.zip"), fontsDir))
        // listFiles returns null if the directory is missing, and orEmpty turns that into a failed
        // any instead of a crash.
        assertTrue(fontsDir.listFiles().orEmpty().any { it.name.endsWith(".ttf") })
    }

    @Test
    fun languageListIsRead() = runBlocking {
        // The !! fails the test at once if the languages asset info is missing.
        val languagesAsset = catalogServiceUtil.fetchLanguagesAssetInfo()!!
        val languages = languageRemoteDataSource.fetchLanguageList(languagesAsset.url)
        // Needs an English entry that also has a legacy code, not just any language.
        assertTrue(languages.any { it.isoCode == "eng" && it.legacyCode != null })
    }

    @Test
    fun stopDateIsRead() = runBlocking {
        // The stop date is set on the server before the request, so the response carries this
        // value.
        server.stopDate = LocalDate.of(2099, 12, 31)
        // baseUrl is set on MobileCdnService's companion rather than on one instance, so it must
        // be pointed at this server before the service is built and called.
        MobileCdnService.baseUrl = server.baseUrl
        val response = MobileCdnService(module.getMobileCdnClient()).getStopInfo()
        assertTrue("$response", response is ApiResponse.Success)
        // single fails if no entry, or more than one, matches the app's package.
        val item = (response as ApiResponse.Success).data.single { it.androidPackage == ContentServer.APP_PACKAGE }
        assertEquals("2099-12-31", item.stopDate)
    }

    @Test
    fun aMissingCatalogGivesNoVersion() = runBlocking {
        // An unknown language code gives -1L rather than throwing.
        assertEquals(-1L, catalogServiceUtil.fetchCatalogVersion("xxx"))
    }
}
