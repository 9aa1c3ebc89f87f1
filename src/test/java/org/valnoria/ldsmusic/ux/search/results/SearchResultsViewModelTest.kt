/*
 * Builds SearchResultsViewModel from ProgramViewModels with a catalog installed, passing the
 * locale and the search text as saved-state arguments. Each test collects `resultsFlow` on the
 * main dispatcher, as the shown screen would, and cancels that collector at the end.
 * `TestDevice.idleUntil` runs the main looper until a condition holds, and fails with the given
 * message otherwise. `results` flattens the list into strings: headers as "# label", songs as
 * their titles.
 */
package org.valnoria.ldsmusic.ux.search.results

import org.valnoria.ldsmusic.ProgramViewModels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute
import org.valnoria.mobile.navigation.NavigationAction
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.ui.ListElement

/** Search results through the real view model on the stand-in's catalog: a word of a song's lyrics finds the song and its header. */
@RunWith(ProgramTestRunner::class)
class SearchResultsViewModelTest {
    /**
     * The catalog must be installed before any view model reads it.
     */
    private val program = ProgramViewModels(RuntimeEnvironment.getApplication()).apply { installCatalog("eng") }

    @After
    fun close() = program.close()

    private fun model(searchText: String) = program.get(SearchResultsViewModel::class.java, "locale" to "eng", "searchText" to searchText)

    /**
     * Null until the first results arrive, and the helper then passes that null on.
     */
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
        // A single keyword header comes first, followed by the only matching song.
        TestDevice.idleUntil({ "the results stay ${results(model)}" }) { results(model) == listOf("# keyword", "Evening Song") }
        screen.cancel()
    }

    /** Runs the main looper while the screen shows the results, until its songs are [titles]. */
    private fun awaitSongs(model: SearchResultsViewModel, vararg titles: String) {
        // Drops headers and compares sets, so neither order nor header placement matters.
        TestDevice.idleUntil({ "the results stay ${results(model)}" }) { results(model)?.filterNot { it.startsWith("# ") }?.toSet() == titles.toSet() }
    }

    @Test
    fun aTopicChipNarrowsTheResults() {
        val model = model("song")
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.resultsFlow.collect {} }
        awaitSongs(model, "Morning Song", "Evening Song")
        val chips = model.uiState.chipsRowUiState
        // The topic chips come from the results' songs, a little after them
        val praise = { chips.topicsFilterOptionsFlow.value.filterIsInstance<ChipItem.Selectable>().singleOrNull { it.text == "Praise" } }
        TestDevice.idleUntil({ "no Praise chip" }) { praise() != null }
        chips.onTopicsFilterOptionSelected(praise()!!)
        // Only "Morning Song" carries the Praise topic, so selecting it removes "Evening Song".
        awaitSongs(model, "Morning Song")
        screen.cancel()
    }

    @Test
    fun aSongOpensInTheSongPager() {
        val model = model("rest")
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.resultsFlow.collect {} }
        awaitSongs(model, "Evening Song")
        // `single()` fails unless exactly one song is listed.
        val song = model.uiState.resultsFlow.value!!.filterIsInstance<ListElement.Item<*>>().single().obj as DocumentView
        model.uiState.onItemClick(song)
        TestDevice.idleUntil({ "nothing opened" }, seconds = 5) { model.navigationActionFlow.value != null }
        // The pager route names the tapped song's document and the publication it belongs to.
        val pager = SongsPagerRoute(LegacyLocaleCode("eng"), DocumentId("eng-2"), publicationId = PublicationId("eng-hymns"))
        assertEquals(NavigationAction.Navigate(pager), model.navigationActionFlow.value)
        screen.cancel()
    }
}
