package org.valnoria.ldsmusic.ux.search.results

import android.app.Application
import android.app.DownloadManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import java.io.File
import java.lang.reflect.Proxy
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute
import org.valnoria.mobile.navigation.NavigationAction
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.tukaani.xz.XZInputStream
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.GetAudioItemUseCase
import org.valnoria.ldsmusic.domain.PlayAllUseCase
import org.valnoria.ldsmusic.domain.PlayPagedItemsUseCase
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.CollectionsFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.stubs.content.CatalogBuilder
import org.valnoria.stubs.content.ContentServer

/** Search results through the real view model on the stand-in's catalog: a word of a song's lyrics finds the song and its header. */
@RunWith(RobolectricTestRunner::class)
class SearchResultsViewModelTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val fileUtil = FileUtil(
        FileSystem.SYSTEM, application.cacheDir.toOkioPath(), application.filesDir.toOkioPath(), null,
        application.getDatabasePath("x").parentFile!!.apply { mkdirs() }.toOkioPath(),
    )
    private val catalogDatabaseRepository = CatalogDatabaseRepository(application, FileSystem.SYSTEM, fileUtil)
    private val catalogRepository = CatalogRepository(catalogDatabaseRepository)
    private val settingsRepository = SettingsRepository(scope, DevicePreferenceDataSource(application), UserPreferenceDataSource(application))
    private val appDatabaseWrapper = AppDatabaseWrapper(application, settingsRepository, catalogRepository)

    init {
        val catalogDir = File(ContentServer.findDataDir(), "catalog")
        val catalog = CatalogBuilder(File(catalogDir, "schema.sql").readText(), application.cacheDir)
            .build("eng", File(catalogDir, "eng.sql").readText(), "http://localhost/", emptyMap())
        XZInputStream(catalog.xz.inputStream()).use { input ->
            fileUtil.getCatalogDatabaseFile("eng").toFile().outputStream().use { input.copyTo(it) }
        }
    }

    @After
    fun close() {
        scope.cancel()
        appDatabaseWrapper.closeDatabase()
        catalogDatabaseRepository.closeAllDatabases()
    }

    private fun model(searchText: String): SearchResultsViewModel {
        val appDataRepository = AppDataRepository(
            appDatabaseWrapper, catalogRepository, DownloadManagerHelper(application.getSystemService(DownloadManager::class.java)!!), FileSystem.SYSTEM, fileUtil,
        )
        // Searching doesn't reach the player; its flows stand empty
        val playerApi = Proxy.newProxyInstance(PlayerApi::class.java.classLoader, arrayOf(PlayerApi::class.java)) { _, method, _ ->
            if (StateFlow::class.java.isAssignableFrom(method.returnType)) MutableStateFlow(null) else null
        } as PlayerApi
        val queue = PagerQueueRepository(catalogDatabaseRepository, playerApi)
        val getAudioItem = GetAudioItemUseCase(appDataRepository, application, catalogRepository)
        return SearchResultsViewModel(
            NoAnalytics, playerApi, catalogRepository, SavedStateHandle(mapOf("locale" to "eng", "searchText" to searchText)),
            CollectionsFilterChipsUseCase(application, catalogRepository), AudioTypesFilterChipsUseCase(application, catalogRepository),
            FeaturesFilterChipsUserCase(application, catalogRepository, getAudioItem), TopicsFilterChipsUseCase(application, catalogRepository),
            PlayAllUseCase(catalogRepository, getAudioItem, playerApi, queue, PlayPagedItemsUseCase(scope, Dispatchers.Main, catalogRepository, playerApi, queue)),
        )
    }

    private fun results(model: SearchResultsViewModel) = model.uiState.resultsFlow.value?.map {
        when (it) {
            is ListElement.Header -> "# ${it.label}"
            is ListElement.Item<*> -> (it.obj as DocumentView).title.value
            else -> it.toString()
        }
    }

    @Test
    fun aLyricsWordFindsItsSong() {
        val model = model("rest")
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.resultsFlow.collect {} }
        val end = System.currentTimeMillis() + 10_000
        while (results(model) != listOf("# keyword", "Evening Song")) {
            check(System.currentTimeMillis() < end) { "the results stay ${results(model)}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        screen.cancel()
    }

    /** Runs the main looper while the screen shows the results, until its songs are [titles]. */
    private fun awaitSongs(model: SearchResultsViewModel, vararg titles: String) {
        val end = System.currentTimeMillis() + 10_000
        while (results(model)?.filterNot { it.startsWith("# ") }?.toSet() != titles.toSet()) {
            check(System.currentTimeMillis() < end) { "the results stay ${results(model)}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aTopicChipNarrowsTheResults() {
        val model = model("song")
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.resultsFlow.collect {} }
        awaitSongs(model, "Morning Song", "Evening Song")
        val chips = model.uiState.chipsRowUiState
        val praise = chips.topicsFilterOptionsFlow.value.filterIsInstance<ChipItem.Selectable>().single { it.text == "Praise" }
        chips.onTopicsFilterOptionSelected(praise)
        awaitSongs(model, "Morning Song")
        screen.cancel()
    }

    @Test
    fun aSongOpensInTheSongPager() {
        val model = model("rest")
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.resultsFlow.collect {} }
        awaitSongs(model, "Evening Song")
        val song = model.uiState.resultsFlow.value!!.filterIsInstance<ListElement.Item<*>>().single().obj as DocumentView
        model.uiState.onItemClick(song)
        val end = System.currentTimeMillis() + 5_000
        while (model.navigationActionFlow.value == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) }
        val pager = SongsPagerRoute(LegacyLocaleCode("eng"), DocumentId("eng-2"), publicationId = PublicationId("eng-hymns"))
        assertEquals(NavigationAction.Navigate(pager), model.navigationActionFlow.value)
        screen.cancel()
    }

    private object NoAnalytics : Analytics {
        override fun logEvent(name: String) {}
        override fun logEvent(name: String, params: MutableMap<Any?, Any?>) {}
        override fun logLastEvent(params: LinkedHashMap<Any?, Any?>) {}
        override fun logScreen(name: String) {}
    }
}
