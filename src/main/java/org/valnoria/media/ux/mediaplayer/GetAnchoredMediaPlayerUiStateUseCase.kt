/*
 * Builds the anchored media player's UI state from a MediaPlayerState. Each field is either a flow
 * passed through from the state or a derived StateFlow tied to the caller's scope with a start
 * value. Button models come from the helper lambdas and functions and are rebuilt when their
 * inputs change. On construction the use case registers itself with the sleep timer, which then
 * reports the countdown through onCountDown. The sleep button label comes from a once-a-second
 * ticker that restarts whenever the repository's alarm time changes.
 */
package org.valnoria.media.ux.mediaplayer

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.RepeatOne
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.flow.combine
import android.text.format.DateUtils
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import org.valnoria.media.data.MediaLibraryMediaPlaybackState
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType
import kotlinx.coroutines.flow.map
import org.valnoria.ldsmusic.R
import org.valnoria.media.common.MediaLibraryDragAnchor
import org.valnoria.mobile.ext.stateInDefault
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
import org.valnoria.media.cast.CastManager
import org.valnoria.media.common.MediaLibraryMediaProgress
import org.valnoria.media.sleeptimer.MediaLibrarySleepTimer
import org.valnoria.media.sleeptimer.MediaLibrarySleepTimerListener
import org.valnoria.media.model.repository.MediaLibraryPlayerRepository

class GetAnchoredMediaPlayerUiStateUseCase(
    val application: Application,
    val mediaLibraryPlayerRepository: MediaLibraryPlayerRepository,
    val castManager: CastManager,
    val mediaLibrarySleepTimer: MediaLibrarySleepTimer,
) : MediaLibrarySleepTimerListener {

    /**
     * Registration happens at construction, so onCountDown can arrive before invoke has ever been
     * called.
     */
    init {
        mediaLibrarySleepTimer.mediaLibrarySleepTimeListeners.add(this)
    }

    /**
     * Holds null until the first countdown tick, then the seconds left as a Long.
     */
    val sleepTimeFlow = MutableStateFlow<Long?>(null)

    /**
     * One flow per use case, shared by every state that invoke builds; resetBottomSheetData sets
     * it back to null.
     */
    val bottomSheetDataFlow: MutableStateFlow<MediaLibraryBottomSheetUiData?> = MutableStateFlow(null)

    /**
     * The anchored player's state: the player's flows as [state] gives them, with the buttons each
     * item's player style asks for. The buttons are built again when the item changes and when
     * [trackNavigationFlow] (the player's previous/next availability) does.
     */
    operator fun invoke(
        scope: CoroutineScope,
        state: MediaPlayerState,
        dialogUiStateFlow: MutableStateFlow<DialogUiState<*>?>,
        trackNavigationFlow: Flow<Any>,
    ): AnchoredMediaPlayerUiState {
        // Each invoke call gets its own drag anchor and mini height flows, which start at MINI and
        // 0 dp; the two setter lambdas below write to them.
        val playerDragAnchorStateFlow = MutableStateFlow(MediaLibraryDragAnchor.MINI)
        val playerMiniHeightFlow = MutableStateFlow(0.dp)
        val itemFlow = state.currentMediaItemFlow
        // Every button flow is recomputed when the item or trackNavigationFlow emits, and the
        // navigation value itself is ignored. The start value is built from the current item, so
        // the flow has a value before combine first emits.
        fun buttonFlow(build: (MediaItem?) -> PlayerButtonInfo) = combine(itemFlow, trackNavigationFlow) { item, _ -> build(item) }.stateInDefault(scope, build(itemFlow.value))
        // currentMediaItemsFlow pairs each queued item with whether it equals the current one; for
        // example, queue [a, b, c] while b plays becomes [(false,a),(true,b),(false,c)]. The cast,
        // speed, sleep, shuffle and repeat models start as null. Speed and shuffle stay null while
        // no item is current. Null inputs fall back to SPEED_1_0, a custom speed of 1f, 0 ms and
        // STOPPED.
        return AnchoredMediaPlayerUiState(
            mediaPlayerVisibleFlow = state.mediaPlayerVisibleFlow,
            playerDragAnchorStateFlow = playerDragAnchorStateFlow,
            playerMiniHeightFlow = playerMiniHeightFlow,
            requestMinimizePlayerFlow = state.requestMinimizePlayerFlow,
            dialogUiStateFlow = dialogUiStateFlow,
            currentMediaItemFlow = itemFlow,
            currentMediaItemsFlow = combine(itemFlow, state.currentMediaItemsFlow) { current, items -> items.map { (it == current) to it } }
                .stateInDefault(scope, emptyList()),
            statusInfoFlow = state.statusInfoFlow,
            mediaLibraryMediaProgressFlow = state.mediaProgressFlow,
            isPlayingFlow = state.isPlayingFlow,
            castManager = castManager,
            playerMenuItemsFlow = state.mediaLibraryOverflowMenuFlow,
            playPauseButtonInfoFlow = state.isPlayingFlow.map { playPauseButtonInfo(it, state) }
                .stateInDefault(scope, playPauseButtonInfo(state.isPlayingFlow.value, state)),
            miniLeftButtonInfoFlow = buttonFlow { miniLeftButtonInfo(it, state) },
            miniRightButtonInfoFlow = buttonFlow { miniRightButtonInfo(it, state) },
            fullLeftOuterButtonInfoFlow = buttonFlow(FullLeftOuterButtonInfo(this, state)::invoke),
            fullLeftInnerButtonInfoFlow = buttonFlow(FullLeftInnerButtonInfo(this, state)::invoke),
            fullRightInnerButtonInfoFlow = buttonFlow(FullRightInnerButtonInfo(this, state)::invoke),
            fullRightOuterButtonInfoFlow = buttonFlow { fullRightOuterButtonInfo(state.isNextAvaliable(), it, state) },
            castButtonInfoFlow = state.isCastingFlow.map { CastButtonInfoLambda(this)(it) }.stateInDefault(scope, null),
            speedPlaybackButtonInfoFlow = combine(state.audioPlaybackSpeedTypeFlow, state.audioPlaybackSpeedCustomFlow, itemFlow) { type, custom, item ->
                item?.let { GetAnchoredMediaPlayerUiStateUseCasePlaybackSpeedButtonInfoFlow(scope, this, state)(type ?: MediaLibraryAudioPlaybackSpeedType.SPEED_1_0, custom ?: 1f, it) }
            }.stateInDefault(scope, null),
            sleepButtonInfoFlow = combine(
                sleepTimerLabelFlow(), mediaLibraryPlayerRepository.mediaLibrarySleepTimerTypeFlow, mediaLibraryPlayerRepository.sleepTimerMsFlow,
                state.mediaPlaybackStateFlow, state.mediaProgressFlow,
            ) { label, type, ms, playbackState, progress ->
                GetAnchoredMediaPlayerUiStateUseCaseSleepButtonInfoFlow(scope, this, state)(label, type, ms ?: 0L, playbackState ?: MediaLibraryMediaPlaybackState.STOPPED, progress)
            }.stateInDefault(scope, null),
            shuffleButtonInfoFlow = combine(state.shuffleModeButtonEnabledFlow, state.shuffleModeEnabledFlow, itemFlow, state.currentMediaItemsFlow) { enabled, on, item, items ->
                item?.let { GetAnchoredMediaPlayerUiStateUseCaseShuffleButtonInfoFlow(this, state)(enabled, on, it, items) }
            }.stateInDefault(scope, null),
            repeatButtonInfoFlow = state.repeatModeFlow.map { mode ->
                MediaButtonUiModel.MediaIconToggleButtonInfo(
                    buttonIcon = if (mode == Player.REPEAT_MODE_ONE) Icons.Filled.RepeatOne else Icons.Filled.Repeat,
                    action = state.onRepeatModeClicked,
                    contentDescription = application.getString(R.string.repeat_mode),
                    checked = mode != Player.REPEAT_MODE_OFF,
                )
            }.stateInDefault(scope, null),
            bottomSheetDataFlow = bottomSheetDataFlow,
            setPlayerDragAnchorState = { playerDragAnchorStateFlow.value = it },
            setPlayerMiniHeight = { playerMiniHeightFlow.value = it },
            onCloseClicked = { scope.launch { onCloseClicked(state) } },
            onSeekStarted = state.onSeekStarted,
            onSeekFinished = state.onSeekEnded,
            onTitleClicked = { itemFlow.value?.let(state.onTitleClicked) },
            onPlayingNextListItemClicked = state.onPlayingNextListItemClicked,
            onPlayingNextListItemDeleteClicked = state.removeMediaItem,
            onDragEnd = state.moveMediaItem,
            resetBottomSheetData = { bottomSheetDataFlow.value = null },
            formatProgress = state.formatProgress,
        )
    }

    /**
     * The time left of the sleep timer as the button shows it (1:05, then each second less), null when none runs.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun sleepTimerLabelFlow(): Flow<String?> = mediaLibraryPlayerRepository.sleepTimerMsFlow.flatMapLatest { alarmMs ->
        flow {
            // The time left is recomputed from the wall clock on each pass, so a late wake-up does
            // not make the label drift.
            while (true) {
                // A null alarm counts as 0, so the loop ends at once and only null is emitted.
                val leftMs = (alarmMs ?: 0L) - System.currentTimeMillis()
                if (leftMs <= 0L) break
                // Rounds up to whole seconds. With 64,001 ms left, (64001+999)/1000 = 65, which
                // formats as 1:05; with 1 ms left the label still shows 0:01.
                emit(DateUtils.formatElapsedTime((leftMs + 999) / 1000))
                // flatMapLatest cancels this loop during the delay when a new alarm time arrives.
                delay(1000)
            }
            // Reached once the time has run out or no alarm is set, which clears the label.
            emit(null)
        }
    }

    internal fun onForwardTenClicked(state: MediaPlayerState) {
        // Adds 10,000 ms to the current position and passes the result to onSeekEnded as is. The
        // cast throws if the progress value is not a MediaLibraryMediaProgress.
        state.onSeekEnded((state.mediaProgressFlow.value as MediaLibraryMediaProgress).position + 10_000L)
    }

    internal fun onReplayTenClicked(state: MediaPlayerState) {
        // Subtracts 10,000 ms the same way; at position 4,000 ms the value passed is -6,000 ms.
        state.onSeekEnded((state.mediaProgressFlow.value as MediaLibraryMediaProgress).position - 10_000L)
    }

    /**
     * Keeps the last seconds of a running sleep timer in [sleepTimeFlow].
     */
    override fun onCountDown(secondsRemaining: Int): Boolean {
        // Returns false on every tick.
        sleepTimeFlow.value = secondsRemaining.toLong()
        return false
    }
}
