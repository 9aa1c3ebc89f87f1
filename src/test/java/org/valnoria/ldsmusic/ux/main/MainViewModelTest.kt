/*
 * Tests MainViewModel assembled from real repositories, use cases and a sleep timer over
 * TestStorage and TestContent. FakePlayer serves as its PlayerApi, so tests can set the player's
 * state flows and read back the transport calls in FakePlayer.calls. The anchored player's UI
 * state is reached in two ways: by collecting its flows on the main dispatcher, or by composing
 * AnchoredMediaPlayer and PlayerBottomSheetContent in Robolectric activities and clicking their
 * semantics nodes. Progress comes from idling the main looper, either once, until a condition
 * holds, or frame by frame with idleFrames. close tears down the activities, timer, scope, work
 * manager and storage after every test.
 */
package org.valnoria.ldsmusic.ux.main

import org.valnoria.ldsmusic.NoAnalytics
import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestStorage
import org.valnoria.ldsmusic.semanticsNodes
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.text.format.DateUtils
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowChoreographer
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType
import org.valnoria.media.ux.mediaplayer.AnchoredMediaPlayer
import org.valnoria.media.ux.mediaplayer.PlayerBottomSheetContent
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.ui.PlayerView
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.valnoria.ldsmusic.domain.DownloadCancelUseCase
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.DownloadSongUseCase
import org.valnoria.ldsmusic.domain.GetAudioItemUseCase
import org.valnoria.ldsmusic.domain.IfNetworkAvailableUseCase
import org.valnoria.ldsmusic.domain.PlayAllUseCase
import org.valnoria.ldsmusic.domain.PlayFilteredAudioUseCase
import org.valnoria.ldsmusic.domain.PlayPagedItemsUseCase
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute
import org.valnoria.ldsmusic.ux.topics.TopicsRoute
import org.valnoria.ldsmusic.work.PlaylistSyncWorker
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.media.cast.CastManager
import org.valnoria.media.common.MediaLibraryMediaProgress
import org.valnoria.media.data.MediaLibraryMediaPlaybackState
import org.valnoria.media.model.datastore.MediaLibraryPreferenceDataSource
import org.valnoria.media.model.repository.MediaLibraryPlayerRepository
import org.valnoria.media.sleeptimer.MediaLibrarySleepTimer
import org.valnoria.media.ux.mediaplayer.GetAnchoredMediaPlayerUiStateUseCase
import org.valnoria.media.ux.mediaplayer.MediaLibraryBottomSheetUiData
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel
import org.valnoria.mobile.media.MediaService
import org.valnoria.mobile.media.Playable
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.navigation.ViewModelNavigationBarNavigator

/** The main shell's view model, built as the app builds it, over a small player that records what it is asked. */
@RunWith(ProgramTestRunner::class)
class MainViewModelTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Storage and the use cases run in this IO scope. SupervisorJob keeps one failed child from
     * cancelling the others, and close cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val player = FakePlayer()
    private val storage = TestStorage(application, scope)
    private val settingsRepository = storage.settingsRepository
    private val model: MainViewModel
    /**
     * Shared by the sleep timer and the anchored player's UI-state use case, so both see the same
     * preferences.
     */
    private val playerRepository = MediaLibraryPlayerRepository(MediaLibraryPreferenceDataSource(application))
    private val sleepTimer = MediaLibrarySleepTimer(application, playerRepository)

    /**
     * TestWorkManager is installed before MainViewModel is built, so any work the model schedules
     * goes to the work manager that startingTheShellQueuesThePlaylistSync reads.
     */
    init {
        val catalogRepository = storage.catalogRepository
        val appDataRepository = storage.appDataRepository
        val content = TestContent(storage, "http://localhost/")
        val workScheduler = content.workScheduler
        TestWorkManager.install(application)
        // The queue, the paged-play use case and both play use cases all hold the same player, so
        // every play path lands in FakePlayer.calls.
        val queue = PagerQueueRepository(storage.catalogDatabaseRepository, player)
        val getAudioItem = GetAudioItemUseCase(appDataRepository, application, catalogRepository)
        val paged = PlayPagedItemsUseCase(scope, Dispatchers.Main, catalogRepository, player, queue)
        model = MainViewModel(
            player, application, settingsRepository, appDataRepository, catalogRepository, content.assetsUtil,
            PlayAllUseCase(catalogRepository, getAudioItem, player, queue, paged),
            DownloadRemoveUseCase(scope, appDataRepository, appDataRepository),
            DownloadSongUseCase(catalogRepository, storage.fileUtil, appDataRepository, workScheduler, IfNetworkAvailableUseCase(Dispatchers.Main, content.networkUtil)),
            DownloadCancelUseCase(appDataRepository, workScheduler),
            GetAnchoredMediaPlayerUiStateUseCase(application, playerRepository, CastManager(), sleepTimer),
            workScheduler, NoAnalytics, PlayFilteredAudioUseCase(catalogRepository, getAudioItem, player, queue, paged), Dispatchers.IO, scope,
        )
    }

    /**
     * Activities created by tests that compose screens; close destroys each of them.
     */
    private val screens = mutableListOf<ActivityController<ComponentActivity>>()

    @After
    fun close() {
        // A composed screen left alive would hold back Compose's main dispatcher in the next test
        screens.forEach { it.pause().stop().destroy() }
        // Runs the main-thread tasks left by destroying the activities, before the timer, scope
        // and work manager are torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sleepTimer.cancelSleepTimer()
        scope.cancel()
        TestWorkManager.uninstall()
        // Storage is closed last, after the scope its users run in has been cancelled.
        storage.close()
    }

    /**
     * Runs only the main-looper tasks that are already due, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun selectingANavBarItemNavigatesToItsRoute() {
        model.onNavBarItemSelected(NavBarItem.Topics)
        assertEquals(NavBarItem.Topics, model.selectedNavBarFlow.value)
        assertEquals(ViewModelNavigationBarNavigator.NavBarNavigate(TopicsRoute, reselected = false), model.navigatorFlow.value)
        // Selecting the tab shown again goes back to the top of its screen
        model.resetNavigate(model.navigatorFlow.value!!)
        model.onNavBarItemSelected(NavBarItem.Topics)
        assertEquals(ViewModelNavigationBarNavigator.NavBarNavigate(TopicsRoute, reselected = true), model.navigatorFlow.value)
    }

    @Test
    fun anchoredPlayerFollowsThePlayersQueueAndActsOnIt() {
        val uiState = model.anchoredMediaPlayerUiState
        // Three collectors keep the item list, play/pause and next-button flows observed so their
        // values update.
        val screen = CoroutineScope(Dispatchers.Main).launch {
            launch { uiState.currentMediaItemsFlow.collect {} }
            launch { uiState.playPauseButtonInfoFlow.collect {} }
            launch { uiState.fullRightOuterButtonInfoFlow.collect {} }
        }
        val first = item("Morning Song")
        val second = item("Evening Song")
        player.currentMediaItemsFlow.value = listOf(first, second)
        player.currentMediaItemFlow.value = second
        player.isPlayingFlow.value = true
        idle()
        // Each pair is (is current, item). second is the current item, so it is the one paired
        // with true.
        assertEquals(listOf(false to first, true to second), uiState.currentMediaItemsFlow.value)
        // Next follows the player's own state, which it may report after the item has changed
        assertFalse((uiState.fullRightOuterButtonInfoFlow.value as MediaButtonUiModel.MediaIconButtonInfo).enabled)
        player.hasNextTrackFlow.value = true
        idle()
        assertTrue((uiState.fullRightOuterButtonInfoFlow.value as MediaButtonUiModel.MediaIconButtonInfo).enabled)
        // The button is labelled Pause because isPlayingFlow is true.
        val button = uiState.playPauseButtonInfoFlow.value as MediaButtonUiModel.MediaIconButtonInfo
        assertEquals(application.getString(org.valnoria.ldsmusic.R.string.pause), button.contentDescription)
        button.action()
        uiState.onPlayingNextListItemDeleteClicked(first)
        uiState.onDragEnd(1, 0)
        // Deleting first, at index 0, is recorded as removeItems 0. Dragging from 1 to 0 is
        // recorded as moveItem 1 0, and the calls appear in the order they were made.
        assertEquals(listOf("onPlayPause", "removeItems 0", "moveItem 1 0"), player.calls)
        screen.cancel()
    }

    @Test
    fun startingTheShellQueuesThePlaylistSync() {
        // Idling lets the model's start-up work reach the work manager before its unique work is
        // queried.
        idle()
        val work = WorkManager.getInstance(application).getWorkInfosForUniqueWork(PlaylistSyncWorker.UNIQUE_ONE_TIME_WORK_NAME).get()
        assertTrue(work.isNotEmpty())
    }

    @Test
    fun theMiniPlayerOpensTheFullPlayerWhoseButtonsActOnThePlayer() {
        player.hasNextTrackFlow.value = true
        player.currentMediaItemsFlow.value = listOf(item("Morning Song"), item("Evening Song"))
        player.currentMediaItemFlow.value = player.currentMediaItemsFlow.value[0]
        player.isPlayingFlow.value = true
        player.isActiveAudioFlow.value = true
        // 65 000 ms of 200 000 ms shows as the elapsed times for 65 and 200 seconds, checked
        // below.
        player.progressStateFlow.value = MediaLibraryMediaProgress(65_000L, 200_000L)
        // The activity is recorded in screens so close destroys it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        activity.setContent { AnchoredMediaPlayer(model.anchoredMediaPlayerUiState, 54.dp, visible = true) }
        // Gives composition and the playing item's animation frames to run before nodes are read.
        idleFrames()
        // No minimize control exists while only the mini player shows.
        assertNull(node(activity, "Minimize player"))
        // Clicking the song title in the mini player opens the full player.
        click(activity, "Morning Song")
        // The full player: its tabs, the song's title, the seek bar's times and the transport buttons
        listOf("Playing next", "Morning Song", DateUtils.formatElapsedTime(65), DateUtils.formatElapsedTime(200), "Previous track", "Sleep timer").forEach { assertTrue(it, node(activity, it) != null) }
        click(activity, "Next track")
        click(activity, "Pause")
        // Next is clickable because hasNextTrackFlow is true, and the button reads Pause because
        // playing is true.
        assertEquals(listOf("onNextTrack", "onPlayPause"), player.calls)
        click(activity, "Minimize player")
        // Minimizing removes the full player's minimize control again.
        assertNull(node(activity, "Minimize player"))
    }

    @Test
    fun choosingASpeedInTheSheetSetsThePlayersSpeed() {
        val uiState = model.anchoredMediaPlayerUiState
        val screen = CoroutineScope(Dispatchers.Main).launch { uiState.speedPlaybackButtonInfoFlow.collect {} }
        // A current item is set before the speed button is read.
        player.currentMediaItemFlow.value = item("Morning Song")
        idle()
        (uiState.speedPlaybackButtonInfoFlow.value as MediaButtonUiModel.MediaTextButtonInfo).action()
        val activity = showSheet()
        click(activity, "1.5x")
        // The choice is stored in settings, and the player is told to re-read its playback
        // settings.
        assertEquals(MediaLibraryAudioPlaybackSpeedType.SPEED_1_5, runBlocking { settingsRepository.audioMusicPlaybackSpeedTypeFlow.first() })
        assertTrue(player.calls.contains("updateAudioPlayback"))
        // Choosing a speed closes the player's sheet.
        assertNull(uiState.bottomSheetDataFlow.value)
        screen.cancel()
    }

    @Test
    fun choosingASleepTimerSetsTheAlarmAndTheButtonCountsDown() {
        // Lets the shadow AlarmManager report that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val uiState = model.anchoredMediaPlayerUiState
        val screen = CoroutineScope(Dispatchers.Main).launch { uiState.sleepButtonInfoFlow.collect {} }
        idleUntil { uiState.sleepButtonInfoFlow.value != null }
        (uiState.sleepButtonInfoFlow.value as MediaButtonUiModel.MediaIconButtonInfo).action()
        val activity = showSheet()
        click(activity, "15 minutes")
        // Once a time is chosen, the sleep button changes from an icon to an icon with text.
        idleUntil { uiState.sleepButtonInfoFlow.value is MediaButtonUiModel.MediaIconTextButtonInfo }
        val label = (uiState.sleepButtonInfoFlow.value as MediaButtonUiModel.MediaIconTextButtonInfo).text!!
        // Accepts 14:xx or 15:xx, so seconds that pass after the choice do not fail the test: for
        // example 15:00 right away, or 14:59 a second later.
        assertTrue(label, label.matches(Regex("1[45]:[0-5][0-9]")))
        val alarm = shadowOf(application.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // The next alarm must fall between 14 and 15 minutes from now.
        assertTrue(alarm.triggerAtMs - System.currentTimeMillis() in 14 * 60_000L..15 * 60_000L)
        // Choosing a time closes the sheet.
        assertFalse(uiState.bottomSheetDataFlow.value != null)
        screen.cancel()
    }

    @Test
    fun thePlayersMenuTogglesContinuousPlayAndGoesToThePlayingSong() {
        val menu = model.anchoredMediaPlayerUiState.playerMenuItemsFlow
        val screen = CoroutineScope(Dispatchers.Main).launch { menu.collect {} }
        player.currentMediaItemFlow.value = song()
        // The stored starting value is read first, so the test holds whichever way the setting
        // starts.
        val continuous = runBlocking { settingsRepository.audioMusicContinuousPlayFlow.first() }
        // A non-null checkedIcon means the menu shows continuous play as on.
        idleUntil { (menu.value.continuousPlaySelection.checkedIcon != null) == continuous }
        menu.value.continuousPlaySelection.onClick()
        assertEquals(!continuous, runBlocking { settingsRepository.audioMusicContinuousPlayFlow.first() })
        idleUntil { (menu.value.continuousPlaySelection.checkedIcon != null) == !continuous }
        assertTrue(player.calls.contains("updateAudioPlayback"))
        // "Go to content" opens the song's page in its publication and minimizes the player
        menu.value.additionalMenuItems.last().onClick()
        // Built from the extras of song(): locale eng, document eng-2 and publication eng-hymns.
        val pager = SongsPagerRoute(LegacyLocaleCode("eng"), DocumentId("eng-2"), publicationId = PublicationId("eng-hymns"))
        assertEquals(ViewModelNavigationBarNavigator.Navigate(0, pager), model.navigatorFlow.value)
        assertEquals(true, model.requestMinimizePlayerFlow.value)
        screen.cancel()
    }

    @Test
    fun choosingAnotherAudioTypeInTheMenusSheetKeepsItAndReplaysTheQueue() {
        // Installs the English catalog that the song's document comes from.
        storage.installCatalog("eng")
        player.currentMediaItemsFlow.value = listOf(song())
        player.currentMediaItemFlow.value = song()
        // The audio-type sheet is asked for through the shell's bottomSheetUiDataFlow, not the
        // player's, so that flow is passed to showSheet.
        model.anchoredMediaPlayerUiState.playerMenuItemsFlow.value.audioTypeSelection.onClick()
        val activity = showSheet(model.bottomSheetUiDataFlow)
        assertTrue(node(activity, "Vocal") != null)
        click(activity, "Accompaniment")
        // containsAll does not check order, only that the queue was stopped and then played again.
        idleUntil { player.calls.containsAll(listOf("onStop", "playItems")) }
        // The new audio type is kept in settings.
        assertEquals(DocumentMediaType.AUDIO_ACCOMPANIMENT, runBlocking { settingsRepository.getAudioTypeFlow().first() })
    }

    @Test
    fun theNotificationOpensThePlayingSongOnce() {
        player.currentMediaItemFlow.value = song()
        // The media session's activity intent (MediaService), which MainActivity passes on each resume
        val intent = Intent().putExtra(MainViewModel.MEDIA_NAVIGATION, "media_navigation")
        // The extra's key is MEDIA_NAVIGATION, and the current item's extras supply the route.
        model.handleIntent(intent)
        // Unlike the menu's route, this one carries no publication id.
        val pager = SongsPagerRoute(LegacyLocaleCode("eng"), DocumentId("eng-2"))
        assertEquals(ViewModelNavigationBarNavigator.Navigate(0, pager), model.navigatorFlow.value)
        model.resetNavigate(model.navigatorFlow.value!!)
        model.handleIntent(intent)
        // After the first navigation has been consumed, the same intent does nothing, so the song
        // opens only once.
        assertNull(model.navigatorFlow.value)
    }

    /** A queued song as Playable.toMetadata describes it. */
    private fun song() = MediaItem.Builder().setMediaId("eng-2").setMediaMetadata(
        MediaMetadata.Builder().setTitle("Evening Song").setExtras(
            Bundle().apply { putString("documentId", "eng-2"); putString("locale", "eng"); putString("publicationId", "eng-hymns"); putString("audioType", "AUDIO_VOCAL") }
        ).build()
    ).build()

    // Shows the sheet the player's button (or the shell, for the audio type) asked for, as the player's bottom sheet holds it.
    private fun showSheet(asked: StateFlow<MediaLibraryBottomSheetUiData?> = model.anchoredMediaPlayerUiState.bottomSheetDataFlow): Activity {
        // Waits for the sheet data, then composes a snapshot of it in a new activity that close
        // later destroys.
        idleUntil { asked.value != null }
        val sheet = asked.value!!
        return Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get().apply {
            setContent { PlayerBottomSheetContent(sheet) }
            idleFrames()
        }
    }

    // A frame each 16 ms, as a screen draws them: the playing item's animation asks for every frame.
    private fun idleFrames() {
        // With a 16 ms frame delay, idling 500 ms runs about 31 frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun idleUntil(done: () -> Boolean) {
        // Up to 500 checks, each idling the main looper and then sleeping 10 ms. The return leaves
        // idleUntil from inside the inline repeat.
        repeat(500) { if (done()) return; idle(); Thread.sleep(10) }
        // A last check after the loop fails with "timed out" if the condition still does not hold.
        assertTrue("timed out", done())
    }

    // The semantics node (texts merged into their clickable parent) showing [label] as text or content description.
    private fun node(activity: Activity, label: String): SemanticsNode? = semanticsNodes(activity).firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label) ||
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
    }

    private fun click(activity: Activity, label: String) {
        // Fails with the label when no node shows it.
        val node = node(activity, label) ?: error("$label is not shown")
        // The click action is invoked directly on the semantics node. A node without OnClick, or
        // with a null action, throws.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Frames run after the click so the screen reflects what it did.
        idleFrames()
    }

    /**
     * The media id is the title and there are no extras, so these items cannot lead to a song
     * page.
     */
    private fun item(title: String) =
        MediaItem.Builder().setMediaId(title).setMediaMetadata(MediaMetadata.Builder().setTitle(title).build()).build()

    /** A player that holds the state the screens read and records the transport calls it gets. */
    private class FakePlayer : PlayerApi {
        // Names of the recorded calls, in the order they came. The seek, move and remove calls
        // include their arguments.
        val calls = mutableListOf<String>()
        override val currentPlayerView: PlayerView? = null
        // Derived from the flows, so the plain property and its flow always agree.
        override val currentMediaItem: MediaItem? get() = currentMediaItemFlow.value
        override val currentMediaItemFlow = MutableStateFlow<MediaItem?>(null)
        override val currentMediaItemsFlow = MutableStateFlow<List<MediaItem>>(emptyList())
        override val currentMediaItems: List<MediaItem> get() = currentMediaItemsFlow.value
        override val currentPlayableItemFlow = MutableStateFlow<Playable?>(null)
        override val shuffleModeEnabledFlow = MutableStateFlow(false)
        // 0 is Player.REPEAT_MODE_OFF in media3.
        override val repeatModeFlow = MutableStateFlow(0)
        override val hasPreviousTrackFlow = MutableStateFlow(false)
        override val hasNextTrackFlow = MutableStateFlow(false)
        override val mediaPlaybackStateFlow = MutableStateFlow(MediaLibraryMediaPlaybackState.STOPPED)
        override val isCastingFlow = MutableStateFlow(false)
        override val isPlayingFlow = MutableStateFlow(false)
        override val isActiveAudioFlow = MutableStateFlow(false)
        override val isActiveVideoFlow = MutableStateFlow(false)
        override val progressStateFlow = MutableStateFlow(MediaLibraryMediaProgress(0L, 0L))
        // Listeners are neither kept nor notified, so screens learn of changes only through the
        // flows.
        override fun listenerAdd(listener: PlayerApi.UpdateListener) {}
        override fun listenerRemove(listener: PlayerApi.UpdateListener) {}
        // Only the call's name is recorded; the items and options are dropped.
        override fun playItems(
            audioItems: List<Playable>, startIndex: Int, shuffle: Boolean, startPositionMs: Long, endPositionMs: Long,
            playWhenReady: Boolean, repeatAll: Boolean, repeatCount: Int,
        ) { calls += "playItems" }
        // These calls do nothing and are not recorded, so tests cannot check them.
        override fun playItemNext(item: Playable) {}
        override fun playItemLast(item: Playable) {}
        override fun playItemsNext(items: List<Playable>) {}
        override fun registerService(service: MediaService) {}
        override fun unregisterPlayerView() {}
        override fun setIsCasting(isCasting: Boolean) {}
        override fun updateAudioPlayback() { calls += "updateAudioPlayback" }
        override fun onStop() { calls += "onStop" }
        override fun onPause() { calls += "onPause" }
        override fun onPlayPause() { calls += "onPlayPause" }
        override fun onNextTrack() { calls += "onNextTrack" }
        override fun onPreviousTrack() { calls += "onPreviousTrack" }
        override fun onRepeatAlbumToggle() {}
        override fun onRepeatTrackToggle() {}
        override fun onShuffleToggle() {}
        override fun onSeekStarted() {}
        override fun onSeekComplete(position: Long) { calls += "onSeekComplete $position" }
        override fun onSeekTo(windowIndex: Int, positionMs: Long) { calls += "onSeekTo $windowIndex $positionMs" }
        override fun moveItem(from: Int, to: Int) { calls += "moveItem $from $to" }
        override fun removeItems(position: Int) { calls += "removeItems $position" }
    }
}
