/*
 * Keeps a media3 MediaController connected to MediaService and exposes its state to the UI as
 * StateFlows, alongside a list of Playable items kept in the controller's timeline order. The
 * controller connects asynchronously when the object is built. When the connection finishes,
 * setupListener attaches a Player.Listener and starts a 250 ms progress poll; from then on,
 * transitions, play/pause changes and errors update the shared flows. UI commands reach the
 * controller through getController, which may return null. Queue edits run on mainDispatcher, and
 * the shown list can be in shuffle order, so timelineIndexOf maps shown positions to timeline
 * positions by media id. Subclasses supply postMediaStarted.
 */
package org.valnoria.mobile.media

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.ui.PlayerView
import co.touchlab.kermit.Logger
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.valnoria.ldsmusic.R
import org.valnoria.media.common.MediaLibraryMediaProgress
import org.valnoria.media.data.MediaLibraryMediaPlaybackState

abstract class PlayerManager constructor(
    internal val applicationContext: Context,
    private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
) : PlayerApi {

    /**
     * Read only by onPlayerError, to space out error toasts.
     */
    private val clock = Clock.systemDefaultZone()
    /**
     * Wall-clock millis of the most recent player error; it starts at 0, so the first error is
     * always reported.
     */
    internal var lastErrorTime = 0L
    /**
     * Playables in controller timeline order, replaced by playItems and edited by the queue
     * methods; onMediaItemTransition finds the current item here by media id.
     */
    internal var playlist: List<Playable> = emptyList()
    /**
     * Set only when onSeekStarted paused a playing controller, so onSeekComplete resumes playback
     * only in that case.
     */
    private var pausedForSeek = false
    private var service: MediaService? = null

    private var playerView: PlayerView? = null
    override val currentPlayerView: PlayerView? get() = playerView

    private val currentMediaItemFlowState: MutableStateFlow<MediaItem?> = MutableStateFlow(null)
    /**
     * Each read recomputes the value from the current Playable, so it follows
     * currentPlayableItemFlow without its own subscription.
     */
    override val currentMediaItem: MediaItem?
        get() {
            currentMediaItemFlowState.value = currentPlayableItemFlow.value?.toMediaItem()
            return currentMediaItemFlowState.value
        }
    override val currentMediaItemFlow: MutableStateFlow<MediaItem?>
        get() {
            currentMediaItemFlowState.value = currentPlayableItemFlow.value?.toMediaItem()
            return currentMediaItemFlowState
        }

    /**
     * Queue as shown to the user. onShuffleToggle rebuilds it in play order, so its indices can
     * differ from playlist indices.
     */
    override val currentMediaItemsFlow = MutableStateFlow<SnapshotStateList<MediaItem>>(mutableStateListOf())
    override val currentMediaItems: List<MediaItem> get() = currentMediaItemsFlow.value
    private val currentAllMediaItemsFlow = MutableStateFlow<SnapshotStateList<MediaItem>>(mutableStateListOf())
    override val shuffleModeEnabledFlow = MutableStateFlow(false)
    override val repeatModeFlow = MutableStateFlow(Player.REPEAT_MODE_OFF)

    private val _currentPlayableItemFlow = MutableStateFlow<Playable?>(null)
    override val currentPlayableItemFlow: StateFlow<Playable?> = _currentPlayableItemFlow.asStateFlow()

    private val _hasPreviousTrackFlow = MutableStateFlow(false)
    override val hasPreviousTrackFlow: StateFlow<Boolean> = _hasPreviousTrackFlow.asStateFlow()
    private val _hasNextTrackFlow = MutableStateFlow(false)
    override val hasNextTrackFlow: StateFlow<Boolean> = _hasNextTrackFlow.asStateFlow()

    private val _trackStateFlow = MutableStateFlow(TrackState(repeatAlbum = false, repeatTrack = false, shuffleTracks = false))
    private val trackStateFlow = _trackStateFlow.asStateFlow()

    override val mediaPlaybackStateFlow = MutableStateFlow(MediaLibraryMediaPlaybackState.STOPPED)
    override val isCastingFlow = MutableStateFlow(false)

    internal val playbackStateFlow = MutableStateFlow(Player.STATE_IDLE)
    internal val _isPlayingFlow = MutableStateFlow(false)
    override val isPlayingFlow: StateFlow<Boolean> = _isPlayingFlow.asStateFlow()

    /**
     * Counts as active while playing, buffering or ready, and a null current item counts as audio.
     * Example: isPlaying false, state BUFFERING, item null gives true. Eager sharing keeps the
     * value current even with no collectors.
     */
    override val isActiveAudioFlow: StateFlow<Boolean> = combine(_currentPlayableItemFlow, isPlayingFlow, playbackStateFlow) { currentPlayableItem, isPlaying, playbackState ->
        val activePlayState = isPlaying || playbackState in listOf(Player.STATE_BUFFERING, Player.STATE_READY)
        activePlayState && currentPlayableItem?.isVideo != true
    }.stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * Unlike the audio flow, this needs isVideo == true, so a null current item gives false.
     */
    override val isActiveVideoFlow: StateFlow<Boolean> = combine(_currentPlayableItemFlow, isPlayingFlow, playbackStateFlow) { currentPlayableItem, isPlaying, playbackState ->
        val activePlayState = isPlaying || playbackState in listOf(Player.STATE_BUFFERING, Player.STATE_READY)
        activePlayState && currentPlayableItem?.isVideo == true
    }.stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * Position and duration in milliseconds, written by playItems, the pause handler and the
     * progress poll.
     */
    internal val _progressStateFlow = MutableStateFlow(MediaLibraryMediaProgress(0L, 0L))
    override val progressStateFlow: StateFlow<MediaLibraryMediaProgress> = _progressStateFlow.asStateFlow()

    private val controllerFuture: ListenableFuture<*> = MediaController.Builder(
        applicationContext,
        SessionToken(applicationContext, ComponentName(applicationContext, MediaService::class.java)),
    ).buildAsync().also {
        // The direct executor runs setupListener on whichever thread completes the connection.
        it.addListener({ setupListener(this) }, MoreExecutors.directExecutor())
    }

    fun getController(): MediaController? {
        return try {
            // get() blocks the calling thread until the controller connects. The connection is
            // made on the main looper, so on the main thread a controller not yet connected yields
            // null rather than a deadlock. A failed or interrupted connection yields null, so every
            // caller has to handle a missing controller.
            if (!controllerFuture.isDone && Looper.myLooper() == Looper.getMainLooper()) return null
            controllerFuture.get() as MediaController
        } catch (e: Exception) {
            Logger.e("controllerFuture.get()", e)
            return null
        }
    }

    /**
     * Suspends until the connection attempt finishes, whether it succeeds or fails. It hands back
     * no controller, so callers still go through getController, which no longer takes the
     * not-yet-connected path once the future is done.
     */
    private suspend fun awaitController() {
        if (controllerFuture.isDone) return
        suspendCancellableCoroutine<Unit> { cont ->
            controllerFuture.addListener({ cont.resume(Unit) }, MoreExecutors.directExecutor())
        }
    }

    /**
     * Replaced rather than mutated, so an iteration in update works on a fixed list even if a
     * listener is added meanwhile.
     */
    private var listeners: List<PlayerApi.UpdateListener> = emptyList()

    /**
     * Called from onMediaItemTransition each time a different, non-null Playable becomes current.
     */
    abstract fun postMediaStarted(selectedSong: Playable)

    /*
     * UPDATE LISTENER METHODS
     */

    override fun listenerAdd(listener: PlayerApi.UpdateListener) {
        // Adding the same listener twice keeps two entries.
        listeners = listeners + listener
    }

    override fun listenerRemove(listener: PlayerApi.UpdateListener) {
        // The minus operator removes only the first matching entry.
        listeners = listeners - listener
    }


    /*
     * PLAYER ACTION METHODS
     */

    override fun playItems(
        audioItems: List<Playable>,
        startIndex: Int,
        shuffle: Boolean,
        startPositionMs: Long,
        endPositionMs: Long,
        playWhenReady: Boolean,
        repeatAll: Boolean,
        repeatCount: Int,
    ) {
        val playables = audioItems
        val totalDuration = endPositionMs
        // An empty request changes nothing and leaves the current queue playing.
        if (playables.isEmpty()) return

        // set the next track state
        if (playables.size > 1) {
            _hasNextTrackFlow.value = true
        }

        // One MediaItem list feeds both the shown queue and the controller, so the media ids in
        // both match.
        val mediaItems = playables.map { it.toMediaItem() }
        currentMediaItemsFlow.value = mediaItems.toMutableStateList()

        shuffleModeEnabledFlow.value = shuffle

        // The empty check above guarantees at least one item, so the range is valid. Index 7 with
        // 3 items becomes 2, and -1 becomes 0.
        val startIndex = startIndex.coerceIn(0, mediaItems.size - 1)
        val startPosition = startPositionMs.takeIf { it >= 0L } ?: 0L
        // A negative position becomes 0, then it is capped at totalDuration when one is known.
        // Position 90000 with totalDuration 60000 starts at 60000; totalDuration 0 caps nothing.
        val finalStartPosition = startPosition.takeIf { totalDuration <= 0L || it <= totalDuration } ?: totalDuration

        // The controller is used on the main thread, whichever thread asks to play. Shuffle and
        // repeat are set to what was asked, so an earlier shuffle or repeat-one does not carry over
        // into the new queue.
        coroutineScope.launch(mainDispatcher) {
            awaitController()
            getController()?.shuffleModeEnabled = shuffle
            getController()?.repeatMode = if (repeatAll) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
            // Read back from the controller, so the flow shows OFF when no controller is
            // available.
            repeatModeFlow.value = getController()?.repeatMode ?: Player.REPEAT_MODE_OFF

            // Casting is checked when the coroutine runs, not when playItems was called.
            if (!isCastingFlow.value) {
                this@PlayerManager.playlist = playables

                getController()?.setMediaItems(mediaItems, startIndex, finalStartPosition)

                // Prepares, starts and then pauses so the controller is primed and progress shows
                // the restored position without playing.
                if (!playWhenReady) {
                    getController()?.prepare()
                    onPlay()
                    _progressStateFlow.value = MediaLibraryMediaProgress(finalStartPosition, totalDuration)
                    onPause()
                } else {
                    onPlay()
                    getController()?.prepare()
                }
            } else {
                // The casting path lets the service hand the queue to the cast session.
                this@PlayerManager.playlist = playables

                getController()?.setMediaItems(mediaItems, startIndex, finalStartPosition)
                service?.castCurrentMedia()
            }
        }
    }

    /**
     * Not playing: the queue is replaced by this single item. Playing: the item is inserted right
     * after the current one. With playlist [a, b, c] and b current, index 2 puts it between b and
     * c. If the current item is not found, indexOf gives -1, so it goes to the front.
     */
    override fun playItemNext(item: Playable) {
        // when playing, this adds an item to the next play index, when not playing, this clears and plays items
        if (!isPlayingFlow.value) {
            playItems(listOf(item))
        } else {
            coroutineScope.launch(mainDispatcher) {
                val currentIndex = playlist.indexOf(currentPlayableItemFlow.value) + 1
                    val updatedPlaylist = playlist.toMutableList().apply {
                        add(currentIndex, item)
                    }
                val updatedMediaItem = item.toMediaItem()
                getController()?.addMediaItem(currentIndex, updatedMediaItem)

                playlist = updatedPlaylist

                // Rebuilt from the playlist, so the shown queue is back in timeline order here.
                currentMediaItemsFlow.value = playlist.map { it.toMediaItem() }.toMutableStateList()
                _hasNextTrackFlow.value = getController()?.hasNextMediaItem() == true
            }
        }
    }

    /**
     * Same choice as playItemNext, but while playing the item is appended after everything else.
     */
    override fun playItemLast(item: Playable) {
        // when playing, this adds an item to the end playlist, when not playing, this clears and plays items
        if (!isPlayingFlow.value) {
            playItems(listOf(item))
        } else {
            coroutineScope.launch(mainDispatcher) {
                val updatedPlaylist = playlist + item
                playlist = updatedPlaylist

                currentMediaItemsFlow.value = playlist.map { it.toMediaItem() }.toMutableStateList()

                val updatedMediaItem = item.toMediaItem()
                getController()?.addMediaItem(updatedMediaItem)
                _hasNextTrackFlow.value = getController()?.hasNextMediaItem() == true
            }
        }
    }

    override fun playItemsNext(items: List<Playable>) {
        val mediaItems = items.map { it.toMediaItem() }
        // Runs after an earlier playItems on the same dispatcher, so the items append to its queue.
        // The playlist grows with the controller queue, so the appended items are found again by
        // onMediaItemTransition and moveItem.
        coroutineScope.launch(mainDispatcher) {
            awaitController()
            playlist = playlist + items
            currentMediaItemsFlow.value = (currentMediaItemsFlow.value + mediaItems).toMutableStateList()
            getController()?.addMediaItems(mediaItems)
            _hasNextTrackFlow.value = getController()?.hasNextMediaItem() == true
        }
    }

    /**
     * Keeps the service for later player-view and casting calls, then asks it to register the view
     * it serves.
     */
    override fun registerService(service: MediaService) {
        this.service = service
        service.registerPlayerView()
    }

    override fun onStop() {
        Logger.v("onStop")
        
        // The current item is cleared before stopping, so observers see no item even if no
        // controller is connected.
        _currentPlayableItemFlow.value = null
        currentMediaItemFlowState.value = null
        getController()?.stop()
        mediaPlaybackStateFlow.value = MediaLibraryMediaPlaybackState.STOPPED
    }

    override fun onNextTrack() {
        Logger.v("onNextTrack")
        getController()?.seekToNext()
    }

    /**
     * Decides from the controller's own isPlaying rather than from isPlayingFlow; with no
     * controller nothing happens.
     */
    override fun onPlayPause() {
        Logger.v(" onPlayPause")
        getController()?.let { controller ->
            if (controller.isPlaying) onPause() else onPlay()
        }
    }

    override fun onPause() {
        Logger.v("onPause")
        // The flows change before the controller call, so the UI shows paused even when
        // getController returns null.
        _isPlayingFlow.value = false
        mediaPlaybackStateFlow.value = MediaLibraryMediaPlaybackState.PAUSED
        getController()?.pause()
    }

    /**
     * Sets only isPlayingFlow; mediaPlaybackStateFlow becomes PLAYING later, when the listener's
     * onIsPlayingChanged fires.
     */
    fun onPlay() {
        Logger.v("onPlay")
        _isPlayingFlow.value = true
        getController()?.play()
    }

    override fun onPreviousTrack() {
        Logger.v("onPreviousTrack")
        getController()?.seekToPrevious()
    }

    /**
     * Switches between ALL and OFF. From ONE the next mode is ALL, since ONE is not ALL.
     */
    override fun onRepeatAlbumToggle() {
        Logger.v("onRepeatAlbumToggle")
        getController()?.let { controller ->
            controller.repeatMode = if (controller.repeatMode != Player.REPEAT_MODE_ALL) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        }
        repeatModeFlow.value = getController()?.repeatMode ?: Player.REPEAT_MODE_OFF
    }

    /**
     * Switches between ONE and OFF. From ALL the next mode is ONE.
     */
    override fun onRepeatTrackToggle() {
        Logger.v("onRepeatTrackToggle")
        getController()?.let { controller ->
            controller.repeatMode = if (controller.repeatMode != Player.REPEAT_MODE_ONE) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        }
        repeatModeFlow.value = getController()?.repeatMode ?: Player.REPEAT_MODE_OFF
    }

    override fun onSeekComplete(position: Long) {
        getController()?.let { controller ->
            controller.seekTo(position)

            if (pausedForSeek) {
                controller.play()
            }
            pausedForSeek = false
        }
    }

    /**
     * Playback pauses during a drag so the position does not move under the user; onSeekComplete
     * resumes it.
     */
    override fun onSeekStarted() {
        getController()?.let { controller ->
            if (controller.isPlaying) {
                pausedForSeek = true
                controller.pause()
            }
        }
    }

    /**
     * Always resumes playback after the jump, whatever the previous play state.
     */
    override fun onSeekTo(windowIndex: Int, positionMs: Long) {
        getController()?.let { controller ->
            controller.seekTo(windowIndex, positionMs)
            controller.play()
        } ?: return
    }

    override fun onShuffleToggle() {
        Logger.v("onShuffleToggle")
        getController()?.let { controller ->
            controller.shuffleModeEnabled = !controller.shuffleModeEnabled
        }
        shuffleModeEnabledFlow.value = getController()?.shuffleModeEnabled ?: false

        // Walks the timeline in shuffle order from its first window, windowCount steps, with
        // repeat off. With three items shuffled as 2, 0, 1, the shown queue becomes items 2, 0, 1.
        // An empty timeline gives INDEX_UNSET and an empty list, and no controller also gives an
        // empty list.
        currentMediaItemsFlow.value = getController()?.let { controller ->
            if (controller.shuffleModeEnabled) {
                val shuffleList = ArrayList<Int>()
                var currentIndex = controller.currentTimeline.getFirstWindowIndex(controller.shuffleModeEnabled)

                if (currentIndex != C.INDEX_UNSET) {
                    for (i in 0 until controller.currentTimeline.windowCount) {
                        shuffleList.add(currentIndex)
                        currentIndex = controller.currentTimeline.getNextWindowIndex(
                            currentIndex,
                            Player.REPEAT_MODE_OFF,
                            controller.shuffleModeEnabled,
                        )
                    }
                }
                shuffleList.map { controller.getMediaItemAt(it) }
            } else {
                (0 until controller.mediaItemCount).map { controller.getMediaItemAt(it) }
            }
        }.orEmpty().toMutableStateList()
    }

    override fun moveItem(from: Int, to: Int) {
        // from & to range safety check
        if (from < 0 || from >= playlist.size || to < 0 || to >= playlist.size || from == to) {
            return
        }

        coroutineScope.launch(mainDispatcher) {
            // from and to are places in the shown list, which is in play order after a shuffle;
            // the controller and the playlist take timeline indices.
            val timelineFrom = timelineIndexOf(from)
            val timelineTo = timelineIndexOf(to)
            if (timelineFrom < 0 || timelineTo < 0) return@launch
            getController()?.moveMediaItem(timelineFrom, timelineTo)

            // The playlist follows the controller's timeline indices, while the shown list below
            // moves by shown positions.
            playlist = playlist.toMutableList().apply {
                val item = removeAt(timelineFrom)
                add(timelineTo, item)
            }

            currentMediaItemsFlow.value = currentMediaItemsFlow.value.toMutableList().apply {
                val item = removeAt(from)
                add(to, item)
            }.toMutableStateList()
            // Either edge can change after a move, so both flags are read again from the
            // controller.
            _hasPreviousTrackFlow.value = getController()?.hasPreviousMediaItem() == true
            _hasNextTrackFlow.value = getController()?.hasNextMediaItem() == true
        }
    }

    /**
     * Unlike moveItem, no bounds check is done first; an out-of-range position gives -1 from
     * timelineIndexOf and the coroutine stops.
     */
    override fun removeItems(position: Int) {
        coroutineScope.launch(mainDispatcher) {
            // position is a place in the shown list; the controller and the playlist take the
            // timeline index of that item.
            val timelineIndex = timelineIndexOf(position)
            if (timelineIndex < 0) return@launch
            getController()?.removeMediaItem(timelineIndex)
            playlist = playlist.toMutableList().apply { removeAt(timelineIndex) }
            val updatedList = currentMediaItemsFlow.value.toMutableStateList()
            updatedList.removeAt(position)
            currentMediaItemsFlow.value = updatedList
            _hasPreviousTrackFlow.value = getController()?.hasPreviousMediaItem() == true
            _hasNextTrackFlow.value = getController()?.hasNextMediaItem() == true
        }
    }

    /**
     * The timeline index of the item shown at [shownIndex] in [currentMediaItemsFlow], matched by
     * media id in the playlist, or -1.
     */
    private fun timelineIndexOf(shownIndex: Int): Int {
        val mediaId = currentMediaItemsFlow.value.getOrNull(shownIndex)?.mediaId ?: return -1
        // If the same media id appears more than once, the first timeline match is used.
        return playlist.indexOfFirst { it.mediaId == mediaId }
    }

    /**
     * Stores the view first, so the service's registration can read it through currentPlayerView.
     */
    fun registerPlayerView(playerView: PlayerView) {
        this.playerView = playerView
        service?.registerPlayerView()
    }

    override fun unregisterPlayerView() {
        this.playerView = null
    }

    override fun setIsCasting(isCasting: Boolean) {
        isCastingFlow.value = isCasting
    }

    /**
     * Pausing and playing again applies to the running session; nothing happens when not playing.
     */
    override fun updateAudioPlayback() {
        getController()?.takeIf { it.isPlaying }?.let {
            onPause()
            onPlay()
        }
    }

    fun update() {
        // Drops a stale playing flag once the state leaves ready/buffering. For example, isPlaying
        // true with STATE_ENDED turns false.
        if (_isPlayingFlow.value && !listOf(Player.STATE_READY, Player.STATE_BUFFERING).contains(playbackStateFlow.value)) {
            _isPlayingFlow.value = false
        }

        getController()?.let { controller ->
            _trackStateFlow.value = TrackState(
                repeatAlbum = controller.repeatMode == Player.REPEAT_MODE_ALL,
                repeatTrack = controller.repeatMode == Player.REPEAT_MODE_ONE,
                shuffleTracks = controller.shuffleModeEnabled,
            )
        }

        // Runs once per tick while playing and on every state change or transition.
        listeners.forEach {
            // listeners take no action on update
        }
    }

    /**
     * Holds the controller's repeat mode as two flags; repeatMode has a single value, so
     * repeatAlbum and repeatTrack are never both true.
     */
    data class TrackState(
        val repeatAlbum: Boolean,
        val repeatTrack: Boolean,
        val shuffleTracks: Boolean,
    )

    companion object {
        /**
         * Ten minutes, which is 600000 ms, between reported player errors.
         */
        internal val TIME_ALLOWED = 10.toDuration(DurationUnit.MINUTES).inWholeMilliseconds

        /**
         * Called once from the connection callback, with the receiver and manager being the same
         * instance.
         */
        private fun PlayerManager.setupListener(manager: PlayerManager) {
            val listener = object : Player.Listener {

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    Logger.v("onIsPlayingChanged($isPlaying)")
                    // On pause, the progress is captured once, because the poll loop updates only
                    // while playing. A negative duration becomes 0 and the position is clamped to
                    // it, so an unknown duration with position 5000 gives (0, 0).
                    mediaPlaybackStateFlow.value = when (isPlaying) {
                        true -> {
                            MediaLibraryMediaPlaybackState.PLAYING
                        }
                        false -> {
                            val duration: Long = (getController()?.duration ?: 0L)
                                .let { if (it < 0L) 0L else it }
                            val position: Long = (getController()?.currentPosition ?: 0L)
                                .coerceIn(0L, duration)
                            _progressStateFlow.value = MediaLibraryMediaProgress(position, duration)
                            MediaLibraryMediaPlaybackState.PAUSED
                        }
                    }
                    _isPlayingFlow.value = isPlaying
                }

                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    Logger.v("onTrackChange(${mediaItem?.mediaMetadata?.title})")
                    // The item is found by media id in playlist, so items added to the controller
                    // but missing from playlist give null.
                    val playable = playlist.firstOrNull { it.mediaId == mediaItem?.mediaId }
                    // A transition to the item already current, such as a repeat-one restart, does
                    // not call postMediaStarted again.
                    if (playable == currentPlayableItemFlow.value) return

                    val old = currentPlayableItemFlow.value
                    _currentPlayableItemFlow.value = playable
                    currentMediaItemFlowState.value = playable?.toMediaItem()
                    _hasPreviousTrackFlow.value = getController()?.hasPreviousMediaItem() == true
                    _hasNextTrackFlow.value = getController()?.hasNextMediaItem() == true

                    if (playable != null) {
                        update()
                        postMediaStarted(playable)
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Only BUFFERING and ENDED change mediaPlaybackStateFlow here; for IDLE and
                    // READY, onIsPlayingChanged sets it.
                    val stateName = when (playbackState) {
                        Player.STATE_IDLE -> "idle"
                        Player.STATE_BUFFERING -> {
                            mediaPlaybackStateFlow.value = MediaLibraryMediaPlaybackState.PREPARING
                            "buffering"
                        }
                        Player.STATE_READY -> "ready"
                        Player.STATE_ENDED -> {
                            mediaPlaybackStateFlow.value = MediaLibraryMediaPlaybackState.STOPPED
                            "ended"
                        }
                        else -> "unknown"
                    }
                    Logger.v("onPlaybackStateChanged($playbackState: $stateName)")
                    playbackStateFlow.value = playbackState
                    // Runs after the new state is stored, so update can clear isPlaying when the
                    // state has left ready/buffering.
                    update()
                }

                override fun onPlayerError(error: PlaybackException) {
                    val millis = clock.millis()
                    // lastErrorTime moves on every error, so a run of errors less than ten minutes
                    // apart stays quiet. Errors at 0, 5 and 14 minutes show only the first; one at
                    // 30 minutes shows again.
                    if (millis > lastErrorTime + TIME_ALLOWED) {
                        Toast.makeText(manager.applicationContext, R.string.audio_player_error, Toast.LENGTH_LONG).show()
                        Logger.e("onPlayerError", error)
                    }
                    lastErrorTime = millis
                    // A failed item is skipped when there is a next one; at the end of the queue
                    // playback stays stopped.
                    getController()?.let { controller ->
                        if (controller.hasNextMediaItem()) {
                            controller.seekToNext()
                            controller.play()
                        }
                    }
                }
            }
            getController()?.addListener(listener)

            // The loop runs on the controller captured here, every 250 ms until coroutineScope is
            // cancelled, and does work only while playing.
            getController()?.apply {
                coroutineScope.launch(mainDispatcher) {
                    while (true) {
                        delay(250)

                        if (isPlaying) {
                            // Same clamp as on pause: an unknown, negative duration becomes 0 and
                            // the position is kept within 0..duration.
                            val duration: Long = duration.let { if (it < 0L) 0L else it }
                            val position: Long = currentPosition.coerceIn(0L, duration)
                            _progressStateFlow.value = MediaLibraryMediaProgress(position, duration)
                            update()
                        }
                    }
                }
            }
        }
    }
}
