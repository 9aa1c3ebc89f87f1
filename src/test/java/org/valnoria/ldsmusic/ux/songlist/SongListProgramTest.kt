package org.valnoria.ldsmusic.ux.songlist

import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.ProgramViewModels
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.model.ui.ListElement

/** A publication's song list through the view model the program's component makes, on the catalog installed as start-up does. */
@RunWith(ProgramTestRunner::class)
class SongListProgramTest {
    private val program = ProgramViewModels(RuntimeEnvironment.getApplication()).apply { installCatalog("eng") }
    private val model = program.get(SongListViewModel::class.java, "lang" to "eng", "publicationId" to "eng-hymns")
    private val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.documentsListFlow.collect {} }.also { model.onStart() }

    @After
    fun close() {
        screen.cancel()
        program.close()
    }

    private fun titles() = model.uiState.documentsListFlow.value.filterIsInstance<ListElement.Item<*>>().map { (it.obj as DocumentView).title.value }

    private fun await(expected: List<String>) {
        TestDevice.idleUntil({ "the list stays ${titles()}, not $expected" }, seconds = 30, clockStep = Duration.ofMillis(50)) { titles() == expected }
    }

    @Test
    fun theListIsByNumberAndAWordSearchListsBySongsRelevanceOverTheChosenSort() {
        await(listOf("Morning Song", "Evening Song"))
        model.uiState.onSortOptionsChanged(SongListSortType.ALPHA)
        await(listOf("Evening Song", "Morning Song"))
        // Five words of Morning Song begin with "s" (Song; sun and sing in its first line and its text), two of Evening Song (Song, sky)
        model.uiState.onQueryChange("s")
        await(listOf("Morning Song", "Evening Song"))
        model.uiState.onQueryChange("sky")
        await(listOf("Evening Song"))
    }
}
