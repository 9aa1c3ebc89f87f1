/*
 * Drives SearchViewModel through its search UI state, backed by a real settings repository. The
 * repository's writes run as children of the `writes` job, so a test can join them before it reads
 * the stored list. The analytics object keeps only the names of events logged with params, which
 * makes the order of logged events checkable. Each test first collects the recent searches flow on
 * the main dispatcher, as the shown screen does. Then `awaitRecent` joins the pending writes and
 * idles until the newest entry is the expected one.
 */
package org.valnoria.ldsmusic.ux.search

import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.TestStorage
import androidx.lifecycle.SavedStateHandle
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.ux.search.results.SearchResultsRoute
import org.valnoria.mobile.navigation.NavigationAction

@RunWith(ProgramTestRunner::class)
class SearchViewModelTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Parent of every repository write coroutine; as a SupervisorJob, one failing write does not
     * cancel the others.
     */
    private val writes = SupervisorJob()
    private val settingsRepository = TestStorage(application, CoroutineScope(writes + Dispatchers.IO)).settingsRepository
    private val events = mutableListOf<String>()
    private val analytics = object : Analytics {
        override fun logEvent(name: String) {}
        // Only this overload records, so `events` holds names such as "Search Performed" in the
        // order they were logged.
        override fun logEvent(name: String, params: MutableMap<Any?, Any?>?) { events += name }
        override fun logLastEvent(params: LinkedHashMap<Any?, Any?>?) {}
        override fun logScreen(name: String) {}
    }
    /**
     * The "locale" entry in the saved state reappears as the locale of the results route the model
     * navigates to.
     */
    private val model = SearchViewModel(analytics, SavedStateHandle(mapOf("locale" to "eng")), GetSearchUiStateUseCase(analytics, settingsRepository))
    private val ui = model.searchScreenUiState

    /** Waits for the repository's write, then lets the screen's flow take the stored list. */
    private fun awaitRecent(first: String) {
        // Joins only the writes that exist at this moment, waiting at most five seconds.
        runBlocking { withTimeout(5_000) { writes.children.forEach { it.join() } } }
        // A finished write is not yet visible here; the main looper still has to pass the stored
        // list into the flow.
        TestDevice.idleUntil({ "recent searches stay ${ui.recentSearchesFlow.value}" }, seconds = 5) { ui.recentSearchesFlow.value.firstOrNull() == first }
    }

    @Test
    fun searchOpensResultsAndKeepsTheFiveNewestSearches() {
        // The screen collects the recent searches while it is shown
        CoroutineScope(Dispatchers.Main).launch { ui.recentSearchesFlow.collect {} }
        // Five searches fill the list, so the sixth must push the oldest, "a", out.
        for (word in listOf("a", "b", "c", "d", "e")) {
            ui.onKeywordChanged(word)
            ui.onSearch()
            awaitRecent(word)
        }
        // The spaces are trimmed before storing, and the keyword field is emptied after the
        // search.
        ui.onKeywordChanged(" hymn ")
        ui.onSearch()
        awaitRecent("hymn")
        assertEquals(listOf("hymn", "e", "d", "c", "b"), ui.recentSearchesFlow.value)
        assertEquals(NavigationAction.Navigate(SearchResultsRoute(LegacyLocaleCode("eng"), "hymn")), model.navigationActionFlow.value)
        assertEquals("", ui.keywordFlow.value)

        // A recent search moves to the front instead of standing twice
        ui.onSearchRecent("c")
        awaitRecent("c")
        assertEquals(listOf("c", "hymn", "e", "d", "b"), ui.recentSearchesFlow.value)
        // A tapped recent search logs its own event first, then the search event.
        assertEquals(listOf("Recent Search Tapped", "Search Performed"), events.takeLast(2))

        ui.onClearRecent()
        awaitRecent("")
        assertTrue(ui.recentSearchesFlow.value.all { it.isEmpty() })
    }

    @Test
    fun anEmptyQueryChangesNothing() {
        CoroutineScope(Dispatchers.Main).launch { ui.recentSearchesFlow.collect {} }
        ui.onKeywordChanged("morning")
        ui.onSearch()
        awaitRecent("morning")
        val results = model.navigationActionFlow.value

        // A query of only spaces stores nothing, leaves the last navigation in place and logs no
        // event.
        ui.onKeywordChanged("  ")
        ui.onSearch()
        runBlocking { withTimeout(5_000) { writes.children.forEach { it.join() } } }
        assertEquals(listOf("morning"), runBlocking { settingsRepository.recentSearchesFlow.first() })
        assertEquals(results, model.navigationActionFlow.value)
        assertEquals(listOf("Search Performed"), events)
    }
}
