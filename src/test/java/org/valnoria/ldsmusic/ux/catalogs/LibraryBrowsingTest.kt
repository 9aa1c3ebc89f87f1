package org.valnoria.ldsmusic.ux.catalogs

import android.content.ComponentName
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.startup.AppInitializer
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.io.File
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.tukaani.xz.XZInputStream
import org.valnoria.ldsaccount.okta.TestAndroidKeyStore
import org.valnoria.ldsmusic.DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl
import org.valnoria.ldsmusic.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import org.valnoria.ldsmusic.DaggerApp_HiltComponents_SingletonC.ViewModelCBuilder
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.startup.CoilInitializer
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsRoute
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsViewModel
import org.valnoria.ldsmusic.ux.songlist.SongListRoute
import org.valnoria.ldsmusic.ux.topics.TopicsViewModel
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicRoute
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicViewModel
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.mobile.image.BuildKonfig
import org.valnoria.mobile.media.MediaService
import org.valnoria.mobile.navigation.NavigationAction
import org.valnoria.stubs.content.CatalogBuilder
import org.valnoria.stubs.content.ContentServer

/**
 * Browsing the stand-in's English catalog through the view models the program's component makes:
 * the library, a folder, the topics and a topic's songs, and the library's cover images.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryBrowsingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ContentServer().start()

    init {
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build())
        TestWorkManager.install(app)
        TestAndroidKeyStore.install()
        // Nothing is played here: the player's media service is not bound (a real session needs a JVM of its own)
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MediaService::class.java))
        ContentServerType.entries.forEach { it.baseUrl = server.baseUrl }
        BuildKonfig.CDN_BASE_URL = server.imageCdnBaseUrl
        // The stand-in's English catalog, installed where the app keeps its catalogs
        val fileUtil = EntryPoints.get(app, CoilInitializer.CoilInitializerInjector::class.java).fileUtil
        val catalogDir = File(ContentServer.findDataDir(), "catalog")
        val catalog = CatalogBuilder(File(catalogDir, "schema.sql").readText(), app.cacheDir)
            .build("eng", File(catalogDir, "eng.sql").readText(), "${server.baseUrl}/", emptyMap())
        XZInputStream(catalog.xz.inputStream()).use { input ->
            fileUtil.getCatalogDatabaseFile("eng").toFile().apply { parentFile!!.mkdirs() }.outputStream().use { input.copyTo(it) }
        }
    }

    @After
    fun close() {
        TestWorkManager.uninstall()
        server.close()
    }

    /** The view model Hilt's factory makes, from the program's component, for a screen with these arguments. */
    private inline fun <reified T : ViewModel> viewModel(vararg args: Pair<String, Any>): T {
        val singleton = (app as GeneratedComponentManagerHolder).componentManager().generatedComponent() as SingletonCImpl
        val component = ViewModelCBuilder(singleton, ActivityRetainedCImpl(singleton))
            .savedStateHandle(SavedStateHandle(args.toMap())).viewModelLifecycle(RetainedLifecycleImpl()).build()
        return (component as HiltViewModelFactory.ViewModelFactoriesEntryPoint).hiltViewModelMap.getValue(T::class.java).get() as T
    }

    /** Runs the main looper until [done] (subscribing to [flow], whose upstream runs while watched). */
    private fun <T> await(flow: StateFlow<*>? = null, done: () -> T?): T {
        val watcher = flow?.let { CoroutineScope(Dispatchers.Main).launch { it.collect {} } }
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { watcher?.cancel(); return it }
            check(System.currentTimeMillis() < end) { "timed out at ${flow?.value}" }
            Thread.sleep(10)
        }
    }

    private fun <T> StateFlow<T>.awaitValue(condition: (T) -> Boolean): T = await(this) { value.takeIf(condition) }

    private fun List<ListElement>.labels() = map {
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
        val model = viewModel<CatalogsViewModel>()
        val list = libraryList(model)
        assertEquals(listOf("# ", "Music"), list.labels())

        model.uiState.onCatalogClicked((list[1] as ListElement.Item<*>).obj as CatalogFolderItemView)
        assertEquals(NavigationAction.Navigate(CatalogItemsRoute(LegacyLocaleCode("eng"), CatalogFolderId("music"))), model.navigationActionFlow.value)
    }

    @Test
    fun theFoldersCoverLoadsThroughTheAppsImageLoader() {
        val cover = (libraryList(viewModel<CatalogsViewModel>())[1] as ListElement.Item<*>).obj as CatalogFolderItemView
        AppInitializer.getInstance(app).initializeComponent(CoilInitializer::class.java)
        val request = ImageRequest.Builder(app).data(cover.compositeImageAsset.first()).size(112).build()
        val result = CoroutineScope(Dispatchers.Main).async { Coil.imageLoader(app).execute(request) }
        assertTrue(await { if (result.isCompleted) result.getCompleted() else null } is SuccessResult)
    }

    @Test
    fun folderListsItsPublicationsAndOpensOne() {
        val model = viewModel<CatalogItemsViewModel>("lang" to "eng", "catalogId" to "music")
        val list = model.uiState.catalogListFlow.awaitValue { it.isNotEmpty() }
        assertEquals(listOf("# ", "Hymns", "Children's Songs"), list.labels())

        model.uiState.onCatalogItemClicked((list[1] as ListElement.Item<*>).obj as CatalogFolderItemView)
        assertEquals(NavigationAction.Navigate(SongListRoute(LegacyLocaleCode("eng"), PublicationId("eng-hymns"))), model.navigationActionFlow.value)
    }

    @Test
    fun topicsAreListedFilteredAndOpened() {
        val model = viewModel<TopicsViewModel>()
        val uiState = model.uiState
        assertEquals(listOf("# D", "Day and Night", "# P", "Praise"), uiState.topicListFlow.awaitValue { it.isNotEmpty() }.labels())
        // A filter drops the section headers
        uiState.onQueryChanged("pra")
        assertEquals(listOf("Praise"), uiState.topicListFlow.awaitValue { it.size == 1 }.labels())

        uiState.onTopicSelected(TopicId("eng-topic-praise"))
        assertEquals(NavigationAction.Navigate(SongsByTopicRoute(LegacyLocaleCode("eng"), TopicId("eng-topic-praise"))), model.navigationActionFlow.value)
    }

    @Test
    fun topicListsItsSongs() {
        val model = viewModel<SongsByTopicViewModel>("locale" to "eng", "topicId" to "eng-topic-day")
        assertEquals("Day and Night", model.uiState.title.awaitValue { it.value != "-" }.value)
        assertEquals(listOf("Morning Song", "Evening Song"), model.uiState.songsList.awaitValue { it.isNotEmpty() }.map { it.title.value })
    }
}
