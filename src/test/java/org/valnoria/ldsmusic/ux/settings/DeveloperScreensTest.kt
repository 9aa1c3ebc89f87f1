/*
 * Each test builds one developer-screen view model over a fresh TestStorage and checks the data it
 * emits. `await` runs a suspending block on a blocking coroutine and fails after ten seconds. The
 * app-info test seeds the app database, and the fonts test places a font file in storage. The
 * work-status test installs a test WorkManager and enqueues a request first. `close` removes that
 * WorkManager and closes the storage after every test.
 */
package org.valnoria.ldsmusic.ux.settings

import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestStorage
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.io.File
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okio.FileSystem
import org.dalrevio.android.work.ux.monitor.WorkManagerStatusViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.BuildConfig
import org.valnoria.ldsmusic.domain.LanguageName
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.app.downloadedcatalog.DownloadedCatalog
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.ux.settings.appinfo.AppDevInfoViewModel
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreenViewModel
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigViewModel
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.mobile.about.work.FeedbackWorker
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.util.LdsDeviceUtil

/** The developer screens' view models, each with the data its screen shows. */
@RunWith(ProgramTestRunner::class)
class DeveloperScreensTest {
    private val application = RuntimeEnvironment.getApplication()
    private val storage = TestStorage(application)
    private val fileUtil = storage.fileUtil

    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    @Test
    fun appDeveloperInfoReportsTheAppAndEachInstalledCatalog() {
        val downloadedCatalogRepository = DownloadedCatalogRepository(storage.appDatabaseWrapper, Dispatchers.IO)
        // One stored catalog row gives the report one catalog section, built from that row's name,
        // version and sync time.
        await { downloadedCatalogRepository.downloadedCatalogDao().insert(DownloadedCatalog(languageId = LegacyLocaleCode("spa"), languageName = LanguageName("Español"), installedVersion = 42, lastSynced = OffsetDateTime.parse("2025-01-02T03:04:05Z"))) }

        val model = AppDevInfoViewModel(application, downloadedCatalogRepository, LdsDeviceUtil(application), Dispatchers.IO, LdsUiUtil())

        // `appInfoFlow` holds null until the report is built, so the first non-null value is the
        // finished report.
        val report = await { model.uiState.appInfoFlow.filterNotNull().first() }
        assertTrue(report, report.contains("Version: ${BuildConfig.VERSION_NAME}"))
        // The section header uses the language name, and the sync time appears in ISO offset form.
        assertTrue(report, report.contains("=== Español Catalog ===\nCurrent Catalog Version: 42\nLast Catalog Update Check: 2025-01-02T03:04:05Z"))
    }

    @Test
    fun remoteConfigViewerListsTheKeysWithTheirValues() {
        // The remote config comes from the test content built over the same storage.
        val model = RemoteConfigViewModel(TestContent(storage, "http://localhost").remoteConfig)

        val values = model.uiState.configValuesFlow.value
        // Nine keys are listed, one line each as "* key: value"; the first key has an empty value.
        assertEquals(9, values.size)
        assertEquals("* android_latest_version: ", values.first())
        assertTrue(values.toString(), "* supportEmailAddress: " in values)
    }

    @Test
    fun installedFontsPreviewListsEachFontFile() {
        // The path is relative to the working directory, and it falls back two levels up when that
        // file does not exist there. `copyTo` throws if the target file already exists.
        File("stubs/server/data/fonts/NotoSansOgham-Regular.ttf").let { it.takeIf(File::exists) ?: File("../../", it.path) }
            .copyTo(fileUtil.getDirectory("fonts").toFile().resolve("NotoSansOgham-Regular.ttf"))

        val model = FontsScreenViewModel(CoroutineScope(Dispatchers.IO), FileSystem.SYSTEM, Dispatchers.IO, fileUtil)

        // Each font family is a pair whose first element is the font's file name.
        assertEquals(listOf("NotoSansOgham-Regular.ttf"), await { model.uiState.fontFamiliesFlow.first { it.isNotEmpty() } }.map { it.first })
        // The overflow menu offers one item per entry in `SIZES`.
        assertEquals(FontsScreenViewModel.SIZES.size, await { model.uiState.overflowMenuItemsFlow.first { it.isNotEmpty() } }.size)
    }

    @Test
    fun workManagerStatusListsEnqueuedWork() {
        // Must come before `WorkManager.getInstance`, which otherwise has no instance to return.
        TestWorkManager.install(application)
        // The one-hour delay keeps the request ENQUEUED and never run while the test reads its
        // status.
        WorkManager.getInstance(application).enqueue(OneTimeWorkRequestBuilder<FeedbackWorker>().addTag("status-check").setInitialDelay(1, TimeUnit.HOURS).build())

        // Waits for the first status list that has a line naming the tag.
        val lines = await { WorkManagerStatusViewModel(application).workStatusFlow.first { lines -> lines.any { "status-check" in it } } }
        assertTrue(lines.toString(), lines.any { it.endsWith("status-check: ENQUEUED (runs: 0)") })
    }

    @After
    fun close() {
        // Removed so that the next test can install its own WorkManager.
        TestWorkManager.uninstall()
        storage.close()
    }
}
