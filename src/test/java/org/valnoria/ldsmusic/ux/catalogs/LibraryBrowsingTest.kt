/*
 * Browses the English catalog through view models built by ProgramViewModels, which installs that
 * catalog when the test class is constructed. Each test reads a view model's state flow with
 * awaitValue, maps the list to labels and compares them. It then triggers a click and checks the
 * navigation action the model emits. The cover test also goes through the app's Coil image loader.
 * await is the shared waiting loop: it collects the given flow on the main dispatcher and keeps
 * idling the Robolectric main looper until its condition gives a value.
 */
package org.valnoria.ldsmusic.ux.catalogs

import android.os.Looper
import androidx.startup.AppInitializer
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.valnoria.ldsmusic.ProgramViewModels
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.startup.CoilInitializer
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsRoute
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsViewModel
import org.valnoria.ldsmusic.ux.songlist.SongListRoute
import org.valnoria.ldsmusic.ux.topics.TopicsViewModel
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicRoute
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicViewModel
import org.valnoria.mobile.navigation.NavigationAction

/**
 * Browsing the stand-in's English catalog through the view models the program's component makes:
 * the library, a folder, the topics and a topic's songs, and the library's cover images.
 */
@RunWith(ProgramTestRunner::class)
class LibraryBrowsingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built per test instance with the eng catalog already installed, so every test starts from
     * the same catalog.
     */
    private val program = ProgramViewModels(app).apply { installCatalog("eng") }

    @After
    fun close() = program.close()

    /** Runs the main looper until [done] (subscribing to [flow], whose upstream runs while watched). */
    private fun <T> await(flow: StateFlow<*>? = null, done: () -> T?): T {
        // The collector only registers when the main looper runs, and that happens inside the loop
        // below.
        val watcher = flow?.let { CoroutineScope(Dispatchers.Main).launch { it.collect {} } }
        // A 20-second deadline measured by wall clock, since background database work is not
        // driven by the looper.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Stops the collector only after a result is found.
            done()?.let { watcher?.cancel(); return it }
            // On timeout, the failure message shows the flow's current value, or null when no flow
            // was given.
            check(System.currentTimeMillis() < end) { "timed out at ${flow?.value}" }
            // Gives background threads time to progress between looper runs.
            Thread.sleep(10)
        }
    }

    /**
     * Returns the flow's value once condition holds for it.
     */
    private fun <T> StateFlow<T>.awaitValue(condition: (T) -> Boolean): T = await(this) { value.takeIf(condition) }

    private fun List<ListElement>.labels() = map {
        // Headers become "# " plus their label, folders become their title and topics their name.
        // So a header with an empty label reads "# ".
        when (it) {
            is ListElement.Header -> "# ${it.label}"
            is ListElement.Item<*> -> when (val obj = it.obj) {
                is CatalogFolderItemView -> obj.title
                is Topic -> obj.name.value
                else -> obj.toString()
            }
        }
    }

    private fun libraryList(model: CatalogsViewModel) = model.uiState.catalogListFlow.awaitValue { it.isNotEmpty() }

    @Test
    fun libraryShowsTheTopFolderAndOpensIt() {
        val model = program.get(CatalogsViewModel::class.java)
        val list = libraryList(model)
        // The top level is one header with an empty label followed by the single Music folder.
        assertEquals(listOf("# ", "Music"), list.labels())

        model.uiState.onCatalogClicked((list[1] as ListElement.Item<*>).obj as CatalogFolderItemView)
        // Clicking a folder sends it to that folder's items route under the eng locale.
        assertEquals(NavigationAction.Navigate(CatalogItemsRoute(LegacyLocaleCode("eng"), CatalogFolderId("music"))), model.navigationActionFlow.value)
    }

    @Test
    fun theFoldersCoverLoadsThroughTheAppsImageLoader() {
        val cover = (libraryList(program.get(CatalogsViewModel::class.java))[1] as ListElement.Item<*>).obj as CatalogFolderItemView
        // Runs CoilInitializer directly because app startup does not run it in this test, so
        // Coil's shared loader becomes the app's.
        AppInitializer.getInstance(app).initializeComponent(CoilInitializer::class.java)
        val request = ImageRequest.Builder(app).data(cover.compositeImageAsset.first()).size(112).build()
        // Runs on the main dispatcher, so the request only progresses while await idles the
        // looper.
        val result = CoroutineScope(Dispatchers.Main).async { Coil.imageLoader(app).execute(request) }
        // getCompleted rethrows if the request failed, and the result must be a SuccessResult.
        assertTrue(await { if (result.isCompleted) result.getCompleted() else null } is SuccessResult)
    }

    @Test
    fun folderListsItsPublicationsAndOpensOne() {
        // The pairs stand in for navigation arguments under the keys the view model reads.
        val model = program.get(CatalogItemsViewModel::class.java, "lang" to "eng", "catalogId" to "music")
        val list = model.uiState.catalogListFlow.awaitValue { it.isNotEmpty() }
        assertEquals(listOf("# ", "Hymns", "Children's Songs"), list.labels())

        model.uiState.onCatalogItemClicked((list[1] as ListElement.Item<*>).obj as CatalogFolderItemView)
        assertEquals(NavigationAction.Navigate(SongListRoute(LegacyLocaleCode("eng"), PublicationId("eng-hymns"))), model.navigationActionFlow.value)
    }

    @Test
    fun topicsAreListedFilteredAndOpened() {
        val model = program.get(TopicsViewModel::class.java)
        val uiState = model.uiState
        // Topics come grouped under headers of their first letter.
        assertEquals(listOf("# D", "Day and Night", "# P", "Praise"), uiState.topicListFlow.awaitValue { it.isNotEmpty() }.labels())
        // A filter drops the section headers
        uiState.onQueryChanged("pra")
        // Waiting for exactly one entry passes over the list as it was before the filter applied.
        assertEquals(listOf("Praise"), uiState.topicListFlow.awaitValue { it.size == 1 }.labels())

        uiState.onTopicSelected(TopicId("eng-topic-praise"))
        assertEquals(NavigationAction.Navigate(SongsByTopicRoute(LegacyLocaleCode("eng"), TopicId("eng-topic-praise"))), model.navigationActionFlow.value)
    }

    @Test
    fun topicListsItsSongs() {
        val model = program.get(SongsByTopicViewModel::class.java, "locale" to "eng", "topicId" to "eng-topic-day")
        // Treats "-" as not loaded yet and waits for the real topic name.
        assertEquals("Day and Night", model.uiState.title.awaitValue { it.value != "-" }.value)
        assertEquals(listOf("Morning Song", "Evening Song"), model.uiState.songsList.awaitValue { it.isNotEmpty() }.map { it.title.value })
    }
}
