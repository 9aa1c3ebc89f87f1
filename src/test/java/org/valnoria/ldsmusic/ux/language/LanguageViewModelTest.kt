/*
 * Drives the language screen's view model through the program's own object graph under
 * Robolectric. The first test installs a second language, switches to it and deletes it, using the
 * screen's filter, click and delete handlers. The second checks that a switch started from the
 * song pager carries along the document the pager shows. Results are read by polling StateFlows
 * with idleUntil, which runs the main looper between checks. Each test sets previousBackStackEntry
 * before the model acts, and the navigation action it then checks follows from that entry.
 */
package org.valnoria.ldsmusic.ux.language

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import org.robolectric.Robolectric
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.ux.catalogs.typeMap
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute
import org.valnoria.ldsmusic.ux.songs.typeMap
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.valnoria.ldsmusic.ProgramViewModels
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.startup.StopInfoInitializer
import org.valnoria.ldsmusic.ux.catalogs.CatalogsRoute
import org.valnoria.ldsmusic.ux.startup.StartupViewModel
import org.valnoria.mobile.navigation.NavigationAction
import org.valnoria.mobile.ui.compose.material3.language.LanguageItemType.ALL
import org.valnoria.mobile.ui.compose.material3.language.LanguageItemType.DOWNLOADED
import org.valnoria.stubs.download.TransferringDownloadManager

/** The language screen on the program's own objects, after start-up against the content stand-in. */
@RunWith(ProgramTestRunner::class)
@Config(shadows = [TransferringDownloadManager::class])
class LanguageViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Supplies the view models used here, built over the application; it is closed after every
     * test.
     */
    private val program = ProgramViewModels(app)

    @After
    fun close() = program.close()

    /**
     * Makes up to 600 tries, each running the main looper and then evaluating value. A null result
     * sleeps 50 ms before the next try, and the first non-null result is returned. If the value
     * turns non-null on the third try, it returns after two sleeps, about 100 ms. If every try
     * gives null, it fails with "timed out".
     */
    private fun <T : Any> idleUntil(value: () -> T?): T = (1..600).firstNotNullOfOrNull {
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives work on background dispatchers time to finish, which idling the main
        // looper alone does not run.
        value() ?: run { Thread.sleep(50); null }
    } ?: error("timed out")

    @Test
    fun aSecondLanguageIsInstalledSwitchedToAndRemoved() {
        // The launcher's start-up installs the English catalog and the language list
        val startup = program.get(StartupViewModel::class.java).also { it.startup() }
        // Any event other than StartupSuccess gives null, so polling goes on until start-up
        // succeeds or the wait times out.
        idleUntil { (startup.eventFlow.value as? StartupViewModel.Event.StartupSuccess) }
        // Read later, to check which language was stored once Spanish is chosen.
        val settings = EntryPoints.get(app, StopInfoInitializer.InitializationInjector::class.java).settingsRepository

        // The language screen, opened from the library
        val model = program.get(LanguageViewModel::class.java, "locale" to "eng")
        // A destination whose route is CatalogsRoute's qualified name marks the screen as opened
        // from the library. The PopAndNavigate(CatalogsRoute()) expected below follows from this.
        model.previousBackStackEntry = NavBackStackEntry.create(app, NavDestination("composable").apply { route = CatalogsRoute::class.qualifiedName })
        val languages = model.uiState.languageMapListFlow
        // A collector on the main dispatcher keeps the language map observed while the test reads
        // its value. It is cancelled at the end of the test.
        val screen = CoroutineScope(Dispatchers.Main).launch { languages.collect {} }
        // The filter finds a language by its native name
        model.uiState.setFilterText("espa")
        // singleOrNull gives null for zero or several matches, so polling goes on until the filter
        // narrows the ALL section to exactly one item with locale "spa".
        val spanish = idleUntil { languages.value[ALL]?.singleOrNull()?.takeIf { (it as LanguageViewModel.LanguageItemImpl).locale.value == "spa" } }
        model.uiState.setFilterText("")
        model.uiState.onLanguageClicked(ALL, spanish)
        // firstOrNull is used because the DOWNLOADED section also holds the languages already
        // installed.
        val downloaded = idleUntil { languages.value[DOWNLOADED]?.firstOrNull { (it as LanguageViewModel.LanguageItemImpl).locale.value == "spa" } }
        // Its native name and size are shown
        assertTrue(downloaded.subtitle, downloaded.subtitle.startsWith("Español"))
        // back to the library, in the new language
        assertEquals(NavigationAction.PopAndNavigate(CatalogsRoute()), idleUntil { model.navigationActionFlow.value })
        // Each try reads the stored language once through runBlocking and passes only when it
        // equals spa.
        idleUntil { runBlocking { settings.languageFlow.first() }.takeIf { it == LegacyLocaleCode("spa") } }

        model.uiState.onDeleteClicked(DOWNLOADED, downloaded)
        // takeIf returns the list, so the wait ends as soon as the DOWNLOADED section exists and
        // holds no "spa" item. A missing section keeps the wait going.
        idleUntil { languages.value[DOWNLOADED]?.takeIf { list -> list.none { (it as LanguageViewModel.LanguageItemImpl).locale.value == "spa" } } }
        screen.cancel()
    }

    @Test
    fun fromTheSongPageTheSongOnScreenOpensInTheChosenLanguage() {
        // The English catalog is installed directly, without running StartupViewModel as the first
        // test does.
        program.installCatalog("eng")
        // The song page opened on eng-1 and swiped to eng-2, which it keeps in its back-stack entry
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        // The controller needs the activity as lifecycle owner, its view model store, and a
        // ComposeNavigator so that composable destinations can be added. The typeMaps let the
        // graph carry each route's custom argument types.
        val nav = NavHostController(activity).apply {
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = CatalogsRoute()) {
                composable<CatalogsRoute>(typeMap = CatalogsRoute.typeMap()) {}
                composable<SongsPagerRoute>(typeMap = SongsPagerRoute.typeMap()) {}
            }
        }
        nav.navigate(SongsPagerRoute(LegacyLocaleCode("eng"), DocumentId("eng-1"), publicationId = PublicationId("eng-hymns")))
        // Overwrites documentId in the pager entry's saved state, as a swipe would. The expected
        // route therefore has eng-2, not the eng-1 it was opened with.
        nav.currentBackStackEntry!!.savedStateHandle["documentId"] = "eng-2"

        // The language screen opened from there, switching to a language it has (a deep link's auto-install)
        val model = program.get(LanguageViewModel::class.java, "locale" to "eng", "autoInstallLocale" to "eng")
        model.previousBackStackEntry = nav.currentBackStackEntry
        // Waits for any navigation action, then casts it. An action of another kind fails with
        // ClassCastException rather than a timeout.
        val action = idleUntil { model.navigationActionFlow.value } as NavigationAction.PopAndNavigate
        assertEquals(DocumentId("eng-2"), (action.route as SongsPagerRoute).documentId)
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        screen.pause().stop().destroy()
    }
}
