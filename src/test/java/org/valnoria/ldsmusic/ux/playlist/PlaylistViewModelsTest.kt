/*
 * Runs each job of the playlist screens through view models built by PlaylistTestGraph on the real
 * userdata.db. The jobs are creating, editing, copying, removing and reordering playlists and
 * songs, adding songs by search or from a row, playing all, and sharing, syncing and refreshing
 * against the annotation server. Each test builds its view models, starts collectors with
 * graph.collect so their StateFlows update, then acts through uiState callbacks or dialog buttons.
 * It then polls with graph.await until the repository, the navigation flow or the player shows the
 * result. A new graph is made for each test and closed after it.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.lifecycle.SavedStateHandle
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.ShareStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.ux.playlist.create.CreatePlaylistViewModel
import org.valnoria.ldsmusic.ux.playlist.edit.EditPlaylistViewModel
import org.valnoria.ldsmusic.ux.playlist.edit.GetEditPlaylistUiStateUseCase
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsRoute
import org.valnoria.mobile.navigation.NavigationAction
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.semanticsNodes
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogUiState
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState
import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchScreenContent
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import androidx.navigation.NavDeepLink
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.valnoria.ldsmusic.work.PlaylistSyncWorker
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ui.widget.filter.options.MediaChipOption

/**
 * The playlist screens' jobs through their real view models on the real userdata.db.
 */
@RunWith(ProgramTestRunner::class)
class PlaylistViewModelsTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own graph.
     */
    private val graph = PlaylistTestGraph()
    private val repository = graph.playlistRepository

    @After
    fun close() = graph.close()

    /**
     * The route entries become saved-state arguments. A sourcePlayListId entry makes the create
     * screen copy from that playlist.
     */
    private fun createViewModel(route: Map<String, Any?> = emptyMap()) = CreatePlaylistViewModel(
        graph.addSongToPlaylistUseCase, graph.analytics, repository, graph.copyToPlaylistUseCase,
        graph.settingsRepository, SavedStateHandle(route),
    )

    private fun playlistsViewModel(route: Map<String, Any?> = emptyMap()) = PlaylistsViewModel(
        graph.addSongToPlaylistUseCase, graph.analytics, repository, graph.copyToPlaylistUseCase, SavedStateHandle(route),
        graph.settingsRepository, graph.accountUtil(), graph.workScheduler, graph.playlistSync(), graph.playlistShare(),
        graph.playlistShareProcessor(), graph.networkUtil,
    )

    /**
     * Titles in the repository's own order; the empty search string returns every playlist.
     * draggedPlaylistKeepsItsNewPlace relies on this order.
     */
    private fun titles() = runBlocking { repository.getPlaylistsWithPlaylistItemsFlow("").first().map { it.playlist.title.value } }

    /** The playlist "Sunday" on the stand-in's English catalog, holding [songs] in that order. */
    private fun sunday(vararg songs: String): PlaylistId {
        // The catalog is installed first because graph.addSong looks songs up in the English
        // catalog.
        graph.installCatalog("eng")
        // Songs are added one at a time, so the playlist keeps the given order. For example,
        // sunday("eng-2", "eng-1") puts eng-2 at the first position.
        return runBlocking { repository.createNewPlaylist("Sunday", "") }.also { id -> songs.forEach { graph.addSong(id, it) } }
    }

    @Test
    fun createdPlaylistKeepsNameAndDescriptionAndOpens() {
        val viewModel = createViewModel()
        viewModel.uiState.onPlaylistNameChanged("Sunday")
        viewModel.uiState.onPlaylistDescriptionChanged("Hymns for Sunday")
        viewModel.uiState.onCreatePlaylist()

        // Creating ends with PopAndNavigate to the detail route, whose playlistId is the id the
        // new playlist was stored under.
        val action = graph.await { viewModel.navigationActionFlow.value as? NavigationAction.PopAndNavigate }
        val playlist = runBlocking { repository.getPlaylistById((action.route as PlaylistSongsRoute).playlistId!!) }!!
        assertEquals("Sunday", playlist.title.value)
        assertEquals("Hymns for Sunday", playlist.description)
        // "Playlist Created" is among the names gathered by the graph's Analytics.
        assertTrue("Playlist Created" in graph.loggedEvents)
    }

    @Test
    fun editSavesNewNameAndDescription() {
        val id = runBlocking { repository.createNewPlaylist("Sunday", "Old") }
        val viewModel = EditPlaylistViewModel(graph.analytics, SavedStateHandle(mapOf("playlistId" to id.value)), GetEditPlaylistUiStateUseCase(repository))
        // Waiting for the loaded name means the edits below are made after the playlist has
        // loaded.
        graph.await { viewModel.uiState.playlistNameFlow.value.takeIf { it == "Sunday" } }

        viewModel.uiState.onPlaylistNameChanged("Monday")
        viewModel.uiState.onPlaylistDescriptionChanged("New")
        viewModel.uiState.onEditPlayList()

        // The repository is read only after the screen pops, which comes once saving is done.
        graph.await { viewModel.navigationActionFlow.value as? NavigationAction.Pop }
        val playlist = runBlocking { repository.getPlaylistById(id) }!!
        assertEquals(listOf("Monday", "New"), listOf(playlist.title.value, playlist.description))
    }

    @Test
    fun newPlaylistCopiedFromAnotherTakesAllItsSongs() {
        graph.installCatalog("eng")
        val source = runBlocking { repository.createNewPlaylist("Source", "") }
        graph.addSong(source, "eng-1")
        graph.addSong(source, "eng-2")
        // With sourcePlayListId, Create brings up a menu-options dialog before navigating, as the
        // wait below shows.
        val viewModel = createViewModel(mapOf("sourcePlayListId" to source.value))
        viewModel.uiState.onPlaylistNameChanged("Copy")
        viewModel.uiState.onCreatePlaylist()

        val options = graph.await { viewModel.dialogUiStateFlow.value as? MenuOptionsDialogUiState }
        // The first option is taken, and after it the screen navigates with Navigate.
        options.options[0].onClick()

        graph.await { viewModel.navigationActionFlow.value as? NavigationAction.Navigate }
        val copy = runBlocking { repository.getPlaylistsWithPlaylistItemsFlow("Copy").first() }.single()
        assertEquals(listOf("eng-1", "eng-2"), graph.songIds(copy.playlist.id))
        // In the installed catalog eng-1 is Morning Song and eng-2 is Evening Song, so the copied
        // rows carry the catalog's titles in the source's order.
        assertEquals(listOf("Morning Song", "Evening Song"), copy.playlistItems.sortedBy { it.position }.map { it.documentTitle.value })
    }

    /** Copies Source [eng-1, eng-2] to Target [eng-2] through the detail screen's "Copy to", picking [option] of the copy dialog. */
    private fun copySourceToTarget(option: Int): PlaylistId {
        graph.installCatalog("eng")
        val source = runBlocking { repository.createNewPlaylist("Source", "") }
        val target = runBlocking { repository.createNewPlaylist("Target", "") }
        graph.addSong(source, "eng-1")
        graph.addSong(source, "eng-2")
        graph.addSong(target, "eng-2")
        val detail = graph.playlistSongsViewModel(mapOf("playlistId" to source.value))
        // The overflow menu is collected so its Copy to item gets built.
        graph.collect(detail.uiState.overflowMenuItemsFlow)
        graph.await {
            detail.uiState.overflowMenuItemsFlow.value.filterIsInstance<AppBarMenuItem.OverflowMenuItem>()
                .firstOrNull { it.resId == R.string.playlist_detail_action_copy_to }
        }.onClick()
        // Copy to navigates to the playlists picker with the source's id. A PlaylistsViewModel is
        // then built from that route's sourcePlayListId.
        val route = graph.await { detail.navigationActionFlow.value as? NavigationAction.Navigate }.route as PlaylistsRoute
        val viewModel = playlistsViewModel(mapOf("sourcePlayListId" to route.sourcePlayListId?.value))
        graph.collect(viewModel.uiState.playLists)

        // Tapping the target opens the copy dialog. Option 0 copies every song and option 1 copies
        // only the songs the target lacks, as the two tests below show.
        viewModel.uiState.onPlayListClicked(target)
        val options = graph.await { viewModel.dialogUiStateFlow.value as? MenuOptionsDialogUiState }
        options.options[option].onClick()

        graph.await { viewModel.navigationActionFlow.value as? NavigationAction.Pop }
        return target
    }

    @Test
    fun copyToAnotherPlaylistAddsOnlyTheSongsItLacks() {
        // Target starts as [eng-2]. Only eng-1 is missing, so it is appended, giving [eng-2,
        // eng-1]; this is checked right after the Pop.
        assertEquals(listOf("eng-2", "eng-1"), graph.songIds(copySourceToTarget(1)))
    }

    @Test
    fun copyAllToAnotherPlaylistAddsTheSongsItHoldsToo() {
        val target = copySourceToTarget(0)
        // Copying all appends eng-1 and eng-2 to [eng-2], so three rows hold eng-2 twice. The
        // result is awaited because the rows can land after the Pop.
        assertEquals(listOf("eng-2", "eng-1", "eng-2"), graph.await { graph.songIds(target).takeIf { it.size == 3 } })
    }

    @Test
    fun swipedPlaylistComesBackOnUndoAndIsTrashedOtherwise() {
        val sunday = runBlocking { repository.createNewPlaylist("Sunday", "") }
        runBlocking { repository.createNewPlaylist("Monday", "") }
        val viewModel = playlistsViewModel()
        graph.collect(viewModel.uiState.playLists)
        // Gives null until the list has loaded for the first time.
        val shown = { viewModel.uiState.playLists.value?.map { it.playlist.title.value } }
        // The swiped row is taken from the loaded list, so both playlists have to show first.
        val playlists = graph.await { viewModel.uiState.playLists.value?.takeIf { it.size == 2 } }
        val swiped = playlists.single { it.playlist.id == sunday }

        // A temporary removal only hides Sunday from the list, and the undo below brings it back.
        viewModel.uiState.onRemovePlaylistTemporary(swiped)
        graph.await { shown()?.takeIf { it == listOf("Monday") } }
        viewModel.uiState.onCancelPlaylistRemoval(swiped)
        graph.await { shown()?.takeIf { it.size == 2 } }

        viewModel.uiState.onRemovePlaylistTemporary(swiped)
        // Removing temporarily and then confirming trashes the playlist: its status becomes
        // TRASHED, dirty is set, and it stays out of the list.
        viewModel.uiState.onRemovePlaylistWithoutConfirmation(swiped)
        val trashed = graph.await { runBlocking { repository.getPlaylistById(sunday) }?.takeIf { it.status == AnnotationStatusType.TRASHED } }
        assertTrue(trashed.dirty)
        graph.await { shown()?.takeIf { it == listOf("Monday") } }
    }

    @Test
    fun draggedPlaylistKeepsItsNewPlace() {
        // Created in the order First, Second, Third. The repository then lists them newest first:
        // Third, Second, First.
        listOf("First", "Second", "Third").forEach { runBlocking { repository.createNewPlaylist(it, "") } }
        val viewModel = playlistsViewModel()
        graph.collect(viewModel.uiState.playLists)
        graph.await { viewModel.uiState.playLists.value?.takeIf { it.size == 3 } }
        assertEquals(listOf("Third", "Second", "First"), titles())

        // Moves index 0 (Third) to index 2, which leaves Second, First, Third in the stored order.
        viewModel.uiState.onItemsOrderChanged(0, 2)

        graph.await { titles().takeIf { it == listOf("Second", "First", "Third") } }
    }

    @Test
    fun editModeDeletesSelectedPlaylistsSharedWithMeAndTrashesTheOthers() {
        val own = runBlocking { repository.createNewPlaylist("Own", "") }
        // Put in through the DAO with sharedStatus SHARED_WITH_ME, which createNewPlaylist does
        // not set.
        val shared = Playlist(title = Title("Shared"), description = "", position = 1, sharedStatus = ShareStatusType.SHARED_WITH_ME)
        runBlocking { repository.playlistDao().insert(shared) }
        val viewModel = playlistsViewModel()
        graph.collect(viewModel.uiState.playLists)
        val playlists = graph.await { viewModel.uiState.playLists.value?.takeIf { it.size == 2 } }

        viewModel.uiState.onToggleEditMode()
        playlists.forEach { viewModel.uiState.onTogglePlaylistItem(it) }
        // Leaving edit mode with both playlists selected asks for confirmation. The dialog is read
        // without any wait, so it is already set when this call returns.
        viewModel.uiState.onToggleEditMode()
        val confirm = viewModel.dialogUiStateFlow.value as MessageDialogUiState
        confirm.onConfirm!!(Unit)

        // The two kinds end differently: the own playlist stays as TRASHED, and the shared one is
        // deleted outright, so getPlaylistById returns null.
        graph.await { runBlocking { repository.getPlaylistById(own) }?.takeIf { it.status == AnnotationStatusType.TRASHED } }
        graph.await { true.takeIf { runBlocking { repository.getPlaylistById(shared.id) } == null } }
        // Confirming also turns edit mode off.
        graph.await { viewModel.uiState.isEditModeEnabledFlow.value.takeIf { !it } }
    }

    @Test
    fun songAlreadyInThePlaylistIsAddedAgainOnlyWhenConfirmed() {
        graph.installCatalog("eng")
        val id = runBlocking { repository.createNewPlaylist("Sunday", "") }
        val dialogs = mutableListOf<MessageDialogUiState>()
        val addSong = {
            runBlocking {
                // Of the four callbacks, only the third is used: it receives the dialog that asks
                // about a duplicate.
                graph.addSongToPlaylistUseCase(id, DocumentId("eng-1"), LegacyLocaleCode("eng"), DocumentMediaType.AUDIO_VOCAL, {}, {}, { dialogs += it }, {})
            }
        }
        addSong()
        graph.await { graph.songIds(id).takeIf { it.size == 1 } }
        // eng-1 is already in the playlist, so this call adds nothing and hands a dialog to the
        // callback instead.
        addSong()

        // Checked with no wait: the duplicate was not written.
        assertEquals(listOf("eng-1"), graph.songIds(id))
        // Confirming adds the duplicate, so eng-1 is listed twice.
        dialogs.last().onConfirm!!(Unit)
        graph.await { graph.songIds(id).takeIf { it == listOf("eng-1", "eng-1") } }
    }

    @Test
    fun playlistSongsAreListedSearchedAndKeepANewOrder() {
        val id = sunday("eng-1", "eng-2")
        val viewModel = graph.playlistSongsViewModel(mapOf("playlistId" to id.value))
        val state = viewModel.uiState
        graph.collect(state.itemsFlow)
        val shown = { state.itemsFlow.value.map { it.documentTitle.value } }
        // The rows show in position order, the same order the songs were added in.
        graph.await { shown().takeIf { it == listOf("Morning Song", "Evening Song") } }

        // "even" keeps only "Evening Song", so the query matches the title whatever its case.
        state.onSearchQueryChange("even")
        graph.await { shown().takeIf { it == listOf("Evening Song") } }
        // Clearing the query brings both rows back before they are reordered.
        state.onSearchQueryChange("")
        val items = graph.await { state.itemsFlow.value.takeIf { it.size == 2 } }
        // Handing back the rows reversed stores the new positions: eng-2, then eng-1.
        state.onPlaylistItemsReordered(items.reversed())
        graph.await { graph.songIds(id).takeIf { it == listOf("eng-2", "eng-1") } }
    }

    @Test
    fun selectedSongsAreRemovedInEditMode() {
        val id = sunday("eng-1", "eng-2")
        val state = graph.playlistSongsViewModel(mapOf("playlistId" to id.value)).uiState
        graph.collect(state.itemsFlow)
        val items = graph.await { state.itemsFlow.value.takeIf { it.size == 2 } }

        state.onToggleEditMode()
        state.onTogglePlaylistItem(items.first { it.documentId.value == "eng-1" })
        // Removing the selection deletes eng-1 and also ends edit mode; the assert below checks
        // this without waiting.
        state.onRemoveSelectedPlaylistItems()

        graph.await { graph.songIds(id).takeIf { it == listOf("eng-2") } }
        assertEquals(false, state.isEditModeEnabledFlow.value)
    }

    @Test
    fun deletingFromThePlaylistMenuTrashesItAndLeaves() {
        val id = runBlocking { repository.createNewPlaylist("Sunday", "") }
        val viewModel = graph.playlistSongsViewModel(mapOf("playlistId" to id.value))
        graph.collect(viewModel.uiState.overflowMenuItemsFlow)
        val delete = graph.await {
            viewModel.uiState.overflowMenuItemsFlow.value.filterIsInstance<AppBarMenuItem.OverflowMenuItem>()
                .firstOrNull { it.resId == R.string.playlist_detail_action_delete }
        }
        // Delete asks first, and the confirmation dialog is read at once from dialogUiStateFlow.
        delete.onClick()
        (viewModel.dialogUiStateFlow.value as MessageDialogUiState).onConfirm!!(Unit)

        graph.await { viewModel.navigationActionFlow.value as? NavigationAction.Pop }
        // A confirmed delete trashes the playlist rather than deleting its row, and the detail
        // screen pops.
        assertEquals(AnnotationStatusType.TRASHED, runBlocking { repository.getPlaylistById(id) }!!.status)
    }

    @Test
    fun songFoundBySearchIsAddedToThePlaylist() {
        graph.installCatalog("eng")
        val id = runBlocking { repository.createNewPlaylist("Sunday", "") }
        val viewModel = graph.addSongsSearchViewModel(mapOf("playlistId" to id.value))
        val state = viewModel.uiState
        graph.collect(state.documentViewsFlow)
        // The keyword is spoken: the search bar's microphone asks the speech recognizer in the catalog's language
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent { AddSongsToPlaylistSearchScreenContent(state) }
        // The frame delay together with 500 ms of idling lets Compose lay out the screen and
        // produce its semantics nodes.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The microphone button is found by its content description and clicked through its
        // semantics action.
        semanticsNodes(screen.get())
            .first { "Speech to text" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The click starts the speech recognizer for a result, and its intent carries the
        // catalog's language "eng".
        val asked = shadowOf(screen.get()).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.action)
        assertEquals("eng", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // Returning "Evening" as the recognized text sets the keyword, which matches a single
        // song.
        shadowOf(screen.get()).receiveResult(asked, Activity.RESULT_OK, Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Evening")))
        val found = graph.await { state.documentViewsFlow.value.singleOrNull() }
        // The activity is torn down once the result is in; the rest of the test uses only the view
        // model.
        screen.pause().stop().destroy()
        state.onCheckOrUncheckDocument(found)
        state.onAddSongsToPlaylist()
        // Adding asks for confirmation before anything is written.
        graph.await { viewModel.dialogUiStateFlow.value as? MessageDialogUiState }.onConfirm!!(Unit)

        graph.await { viewModel.navigationActionFlow.value as? NavigationAction.Pop }
        // "Evening" matched eng-2 only.
        assertEquals(listOf("eng-2"), graph.songIds(id))
    }

    @Test
    fun aNewSearchShowsTheTopicAndFeatureChipsOfItsOwnSong() {
        graph.installCatalog("eng")
        val id = runBlocking { repository.createNewPlaylist("Sunday", "") }
        val state = graph.addSongsSearchViewModel(mapOf("playlistId" to id.value)).uiState
        val chips = state.chipsRowUiState
        graph.collect(state.documentViewsFlow)
        graph.collect(chips.topicsFilterOptionsFlow)
        graph.collect(chips.featuresFilterOptionsFlow)
        // Keeps only the chips flagged as options and unwraps each to its item.
        fun options(flow: StateFlow<List<ChipItem>>) = flow.value.filter { it.isOption }.map { (it as ChipItem.Selectable).item }
        fun topics() = options(chips.topicsFilterOptionsFlow).map { (it as Topic).name.value }

        state.onKeywordChanged("Evening")
        // The single song matching "Evening" gives exactly one topic chip.
        graph.await { topics().takeIf { it == listOf("Day and Night") } }
        // Again one song, with one other topic and as many features (a video instead of interactive music)
        state.onKeywordChanged("Small")
        graph.await { topics().takeIf { it == listOf("Praise") } }
        // For the song matching "Small", the features row includes the video option.
        graph.await { options(chips.featuresFilterOptionsFlow).takeIf { MediaChipOption.FEATURES_VIDEO in it } }
    }

    @Test
    fun aSongRemovedWhenItsSnackbarClosesIsNotRemovedAgainOnPause() {
        val id = sunday("eng-1", "eng-2")
        val viewModel = graph.playlistSongsViewModel(mapOf("playlistId" to id.value))
        val state = viewModel.uiState
        graph.collect(state.itemsFlow)
        val swiped = graph.await { state.itemsFlow.value.takeIf { it.size == 2 } }.first { it.documentId.value == "eng-1" }
        state.onRemovePlaylistItemTemporary(swiped)
        // Removing without confirmation stands for the snackbar closing, which empties the
        // temporary exclusion list.
        state.onRemovePlaylistItemWithoutConfirmation(swiped)
        graph.await { state.temporaryExcludedPlaylistItemsFlow.value.takeIf { it.isEmpty() } }
        viewModel.onPause()
        // onPause runs twice, yet eng-1 is removed and logged only once, because nothing is left
        // in the exclusion list.
        viewModel.onPause()
        graph.await { state.itemsFlow.value.map { it.documentId.value }.takeIf { it == listOf("eng-2") } }
        assertEquals(1, graph.loggedEvents.count { it == "Playlist Item Removed" })
    }

    @Test
    fun playAllPlaysThePlaylistsSongsInItsOrder() {
        val id = sunday("eng-2", "eng-1")
        val state = graph.playlistSongsViewModel(mapOf("playlistId" to id.value)).uiState
        graph.collect(state.itemsFlow)
        graph.collect(state.chipsRowUiState.audioTypesFilterOptionsFlow)
        graph.await { state.itemsFlow.value.takeIf { it.size == 2 } }
        state.onPlayAllSongs()
        val played = graph.await { graph.player.played().takeIf { it.size == 2 } }
        // Playback follows playlist position, so eng-2 plays before eng-1.
        assertEquals(listOf("eng-2", "eng-1"), played.map { it.documentId?.value })
    }

    @Test
    fun swipedSongComesBackOnUndoAndIsRemovedOtherwise() {
        val id = sunday("eng-1", "eng-2")
        val state = graph.playlistSongsViewModel(mapOf("playlistId" to id.value)).uiState
        graph.collect(state.itemsFlow)
        val swiped = graph.await { state.itemsFlow.value.takeIf { it.size == 2 } }.first { it.documentId.value == "eng-1" }

        state.onRemovePlaylistItemTemporary(swiped)
        graph.await { state.itemsFlow.value.takeIf { it.size == 1 } }
        // Undo puts the row back before the second swipe.
        state.onCancelPlaylistItemRemoval(swiped)
        graph.await { state.itemsFlow.value.takeIf { it.size == 2 } }
        state.onRemovePlaylistItemTemporary(swiped)
        state.onRemovePlaylistItemWithoutConfirmation(swiped)

        graph.await { graph.songIds(id).takeIf { it == listOf("eng-2") } }
        // The removal is logged as well as written.
        graph.await { graph.loggedEvents.takeIf { "Playlist Item Removed" in it } }
    }

    @Test
    fun songAddedFromAPlaylistRowGoesIntoThePickedPlaylist() {
        graph.installCatalog("eng")
        val source = runBlocking { repository.createNewPlaylist("Sunday", "") }
        val target = runBlocking { repository.createNewPlaylist("Monday", "") }
        graph.addSong(source, "eng-1")
        val viewModel = graph.playlistSongsViewModel(mapOf("playlistId" to source.value))
        graph.collect(viewModel.uiState.itemsFlow)
        // Add to playlist on a row navigates to the picker with that song's documentId, locale and
        // mediaType.
        viewModel.uiState.onAddToPlaylistClicked(graph.await { viewModel.uiState.itemsFlow.value.singleOrNull() })
        val route = graph.await { viewModel.navigationActionFlow.value as? NavigationAction.Navigate }.route as PlaylistsRoute

        // The route's fields are turned back into saved-state strings, with the media type given
        // by its enum name.
        val picker = playlistsViewModel(mapOf("documentId" to route.documentId?.value, "locale" to route.locale?.value, "mediaType" to route.mediaType?.name))
        picker.uiState.onPlayListClicked(target)
        // Tapping a playlist asks for confirmation before the song is added.
        graph.await { picker.dialogUiStateFlow.value as? MessageDialogUiState }.onConfirm!!(Unit)

        graph.await { picker.navigationActionFlow.value as? NavigationAction.Pop }
        graph.await { graph.songIds(target).takeIf { it == listOf("eng-1") } }
    }

    /** The playlist "p-7" as the annotation service holds it for its owner, with the catalog songs of [songs] (asset id to title). */
    private fun ownersPlaylist(title: String, timestamp: String, vararg songs: Pair<String, String>) = Json.parseToJsonElement(
        """{"id":"p-7","timestamp":"$timestamp","created":"2026-01-01T00:00:00Z","title":"$title","sort":0,"playlistItems":[""" +
            songs.mapIndexed { i, (asset, song) ->
                """{"id":"i-$i","playlistId":"p-7","position":$i,"assetId":"$asset","title":"$song","mediaType":"AUDIO_VOCAL","locale":"eng"}"""
            }.joinToString(",") + "]}",
    ).jsonObject

    /** Signed in as account 42, taps "Share" in the overflow menu of playlist [id]'s detail screen. */
    private fun share(id: PlaylistId) = graph.playlistSongsViewModel(mapOf("playlistId" to id.value)).also { viewModel ->
        graph.collect(viewModel.uiState.playlistFlow)
        // Both flows are collected: the Share item needs the menu, and the wait below makes sure
        // the playlist itself has loaded.
        graph.collect(viewModel.uiState.overflowMenuItemsFlow)
        graph.await { viewModel.uiState.playlistFlow.value }
        graph.await {
            viewModel.uiState.overflowMenuItemsFlow.value.filterIsInstance<AppBarMenuItem.OverflowMenuItem>()
                .firstOrNull { it.resId == R.string.playlist_detail_action_share }
        }.onClick()
    }

    @Test
    fun sharingASyncedPlaylistSendsTheLinkOfItsShareKey() {
        graph.online()
        graph.signIn("42")
        val id = runBlocking { repository.createNewPlaylist("Sunday", "") }
        // Syncing before sharing means the annotation server holds the playlist, so it can issue a
        // share key for it.
        runBlocking { graph.playlistSync().sync() }
        val viewModel = share(id)

        // Sharing ends in a chooser intent that wraps a send intent.
        val chooser = graph.await { (viewModel.navigationActionFlow.value as? NavigationAction.NavigateIntent)?.intent }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val key = graph.annotationServer.shareKey("42", id.value)
        // The text is the greeting with the title, a blank line, then the link followed by the key
        // the server gave account 42 for this playlist.
        assertEquals("Listen to my playlist: Sunday\n\n$PLAYLIST_LINK$key", send.getStringExtra(Intent.EXTRA_TEXT))
        // The playlist is then marked as shared with others.
        graph.await { runBlocking { repository.getPlaylistById(id) }?.takeIf { it.sharedStatus == ShareStatusType.SHARED_WITH_OTHERS } }
    }

    @Test
    fun sharingAPlaylistTheServiceDoesNotHoldShowsTheFailureAndLeavesItUnshared() {
        graph.online()
        graph.signIn("42")
        val id = runBlocking { repository.createNewPlaylist("Sunday", "") }
        // There is no sync here, so the service does not hold the playlist. Sharing shows a
        // message dialog, sends no intent, and leaves sharedStatus null.
        val viewModel = share(id)

        graph.await { viewModel.dialogUiStateFlow.value as? MessageDialogUiState }
        assertEquals(null, viewModel.navigationActionFlow.value?.intent)
        assertEquals(null, runBlocking { repository.getPlaylistById(id) }!!.sharedStatus)
    }

    @Test
    fun pullToRefreshTakesInThePlaylistsTheServiceHoldsForTheAccount() {
        graph.online()
        graph.signIn("42")
        // The server holds one playlist for account 42, while the local list starts out empty.
        graph.annotationServer.hold("42", ownersPlaylist("Evening", "2026-01-01T00:00:00Z"))
        val viewModel = playlistsViewModel()
        graph.collect(viewModel.uiState.accountSettingsStateFlow)
        graph.collect(viewModel.uiState.playLists)
        // Refresh is only triggered after the account shows as signed in.
        graph.await { viewModel.uiState.accountSettingsStateFlow.value.takeIf { it.isSignedIn } }

        viewModel.uiState.onRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the refresh indicator's pause
        // After the refresh, the local list holds exactly the fetched playlist.
        graph.await { viewModel.uiState.playLists.value?.map { it.playlist.title.value }?.takeIf { it == listOf("Evening") } }
    }

    @Test
    fun aTrashedPlaylistIsTrashedAtTheServiceAndThenRemoved() {
        graph.online()
        graph.signIn("42")
        val id = runBlocking { repository.createNewPlaylist("Sunday", "") }
        runBlocking { graph.playlistSync().sync() }
        runBlocking { repository.updatePlaylistStatusToTrashed(id) }
        // Sync, trash locally, sync again: the server records the status TRASHED and the local row
        // is deleted.
        runBlocking { graph.playlistSync().sync() }

        assertEquals("TRASHED", graph.annotationServer.playlists("42")[id.value]?.get("status")?.jsonPrimitive?.content)
        assertEquals(null, runBlocking { repository.getPlaylistById(id) })
    }

    @Test
    fun signingInFromTheBannerSchedulesAPlaylistSync() {
        graph.signIn("42")
        // A successful sign-in from the banner enqueues the unique one-time sync work.
        playlistsViewModel().uiState.onSignInSuccessful()

        // get() blocks until the work info is read, and exactly one entry exists under that name.
        val work = graph.workScheduler.workManager.getWorkInfosForUniqueWork(PlaylistSyncWorker.UNIQUE_ONE_TIME_WORK_NAME).get()
        assertEquals(1, work.size)
    }

    @Test
    fun sharedPlaylistLinkShowsItsSongsAndTheAddedCopyFollowsTheOwnerOnResume() {
        graph.installCatalog("eng")
        graph.online()
        graph.signIn("43")
        // Owner 7 holds p-7 with one song, while the signed-in account is 43.
        graph.annotationServer.hold("7", ownersPlaylist("Evening", "2026-01-01T00:00:00Z", "eng-2-vocal" to "Evening Song"))
        val link = Uri.parse(PLAYLIST_LINK + graph.annotationServer.shareKey("7", "p-7"))
        // The key is pulled out of the link with the same {key} pattern the deep link uses.
        val key = NavDeepLink("${PLAYLIST_LINK}{key}").getMatchingArguments(link, emptyMap())!!.getString("key")
        // Passing key instead of playlistId opens a preview of the shared playlist.
        val preview = graph.playlistSongsViewModel(mapOf("key" to key))
        graph.collect(preview.uiState.itemsFlow)
        // The asset eng-2-vocal shows as the catalog document eng-2.
        graph.await { preview.uiState.itemsFlow.value.map { it.documentId.value }.takeIf { it == listOf("eng-2") } }
        preview.uiState.onAddSharedPlaylist()
        // Adding stores the playlist under the service's id p-7 as shared with me.
        val added = graph.await { runBlocking { repository.getPlaylistById(PlaylistId("p-7")) } }
        assertEquals(ShareStatusType.SHARED_WITH_ME, added.sharedStatus)

        // The owner changes the title and the songs, with a later timestamp.
        graph.annotationServer.hold("7", ownersPlaylist("Evening hymns", "2026-02-01T00:00:00Z", "eng-1-vocal" to "Morning Song", "eng-2-vocal" to "Evening Song"))
        // Resuming the playlists screen brings the owner's new title and songs into the local
        // copy.
        playlistsViewModel().onResume()
        graph.await { runBlocking { repository.getPlaylistById(PlaylistId("p-7")) }?.takeIf { it.title.value == "Evening hymns" } }
        graph.await { graph.songIds(PlaylistId("p-7")).takeIf { it == listOf("eng-1", "eng-2") } }
    }

    /**
     * Links and expected share texts are built from this prefix followed by a key from the server.
     */
    private companion object {
        /** The playlist deep link of ux/NavGraph.kt, less its {key}. */
        const val PLAYLIST_LINK = "https://www.music-site.example/media/music/playlists/"
    }
}
