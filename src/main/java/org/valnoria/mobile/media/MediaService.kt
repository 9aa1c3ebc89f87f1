/*
 * Hosts the app's media session and decides whether it plays on a local ExoPlayer or, when a Cast
 * session is available, on a CastPlayer. onCreate builds both players and the session, then
 * registers the service with PlayerApi, which supplies the current item, the on-screen PlayerView
 * and the casting flag. The fields currentPlayer, exoPlayer, castPlayer and mediaSession are
 * shared by every method and are released in onDestroy. Each play/pause change reapplies the
 * playback speed and end-of-track pausing, and stores or clears a JSON restore state in settings.
 * Calls to the Cast player go through onMainThread, which runs them later on appScope with
 * mainDispatcher.
 */
package org.valnoria.mobile.media

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import androidx.annotation.OptIn
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.ui.PlayerView
import co.touchlab.kermit.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.media.SavedPlayerState
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.util.MediaPlayerUtil
import org.valnoria.media.documentId
import org.valnoria.media.locale
import org.valnoria.media.cast.CastManager
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType

@AndroidEntryPoint
class MediaService : Hilt_MediaService(), Player.Listener {

    /**
     * Handed to every controller by onGetSession; it is null before onCreate and after onDestroy.
     */
    private var mediaSession: MediaSession? = null

    private var exoPlayer: ExoPlayer? = null
    private var castPlayer: CastPlayer? = null
    /**
     * The player currently attached to the session; logging and registerPlayerView read it to tell
     * the local player from the Cast player.
     */
    private var currentPlayer: Player? = null

    @Inject
    lateinit var castManager: CastManager

    @Inject
    lateinit var playerApi: PlayerApi

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var appScope: CoroutineScope

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var mediaPlayerUtil: MediaPlayerUtil

    override fun onCreate() {
        super.onCreate()

        // The true flag lets the player manage audio focus, and becoming-noisy handling pauses
        // playback when the audio output is unplugged.
        val exoPlayer = ExoPlayer.Builder(this)
            .setAudioAttributes(AudioAttributes.DEFAULT, true)
            .setHandleAudioBecomingNoisy(true)
            .build()
            .also { player ->
                player.addListener(this)
                this.exoPlayer = player
            }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent and
        // replaces its extras; FLAG_IMMUTABLE keeps receivers from changing it.
        val sessionActivityPendingIntent = TaskStackBuilder.create(this).run {
            // The main screen is named by its class name; it opens the now-playing song.
            addNextIntent(Intent().setClassName(this@MediaService, "org.valnoria.ldsmusic.ux.main.MainActivity").apply {
                putExtra("media_navigation", "media_navigation")
            })
            getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        // castContext may be null, and then castPlayer stays null and all playback stays on
        // ExoPlayer.
        castManager.castContext?.let { castContext ->
            val castPlayer = CastPlayer(castContext).also { this.castPlayer = it }
            // Listener setup is launched through appScope on mainDispatcher rather than run
            // inline.
            appScope.launch(mainDispatcher) {
                castPlayer.addListener(this@MediaService)
                castPlayer.setSessionAvailabilityListener(castSessionAvailabilityListener)
            }
        }

        // The session always starts on ExoPlayer; the empty custom layout adds no extra buttons.
        mediaSession = MediaSession.Builder(this, exoPlayer)
            .setSessionActivity(sessionActivityPendingIntent)
            .setCustomLayout(emptyList())
            .build()

        // ExoPlayer is chosen unless a Cast player exists and reports an available Cast session,
        // in which case the Cast player is used.
        val mediaSessionPlayer = when {
            this.castPlayer == null || this.castPlayer?.isCastSessionAvailable != true -> exoPlayer
            else -> this.castPlayer!!
        }
        // On a switch, the old player's queue is captured, the old player is stopped and cleared
        // so that both never play at once, and the queue is then replayed on the new player.
        if (currentPlayer != mediaSessionPlayer) {
            // Carry the queue of the previous player over to the new one
            val itemsState = currentPlayer?.run {
                val mediaItems: List<MediaItem> = buildList {
                    repeat(mediaItemCount) { index ->
                        add(getMediaItemAt(index))
                    }
                }
                // A queue of 3 items at index 1, 42000 ms, playing, is restored on the new player
                // at item 1 and 42000 ms with playWhenReady true; an ended or empty queue carries
                // nothing over.
                val itemsState = if (playbackState != Player.STATE_ENDED && mediaItems.isNotEmpty()) {
                    ItemsState(
                        mediaItems = mediaItems,
                        currentIndex = currentMediaItemIndex,
                        currentPosition = currentPosition,
                        isPlaying = isPlaying,
                    )
                } else {
                    null
                }

                stop()
                clearMediaItems()

                itemsState
            }

            currentPlayer = mediaSessionPlayer
            mediaSession?.setPlayer(mediaSessionPlayer)

            itemsState?.let {
                mediaSessionPlayer.setMediaItems(
                    it.mediaItems,
                    it.currentIndex,
                    it.currentPosition
                )
                mediaSessionPlayer.playWhenReady = it.isPlaying
                mediaSessionPlayer.prepare()
            }
        }

        // Registered last, so the players and the session already exist when PlayerApi gets the
        // service.
        playerApi.registerService(this@MediaService)
    }

    @OptIn(UnstableApi::class)
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    /**
     * The session is released before the players it wraps; an exception from the session's release
     * is swallowed so the players are still released.
     */
    override fun onDestroy() {
        try {
            mediaSession?.run {
                release()
            }
        } catch (ignore: Exception) {
            // Nothing to do
        }
        mediaSession = null
        castPlayer?.run {
            release()
        }
        castPlayer = null
        exoPlayer?.run {
            release()
        }
        exoPlayer = null

        super.onDestroy()
    }

    /**
     * Every play/pause change reapplies the speed from settings, sets end-of-item pausing, and
     * then saves or clears the restore state.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Logger.v("${if (currentPlayer is CastPlayer) "CastPlayer" else "ExoPlayer"} isPlaying: $isPlaying")

        val player = mediaSession?.player
        val floatSpeed = mediaSession?.player
        // runBlocking holds the calling thread until the settings value is read.
        val playbackSpeedType = runBlocking { settingsRepository.getAudioMusicPlaybackSpeedType() }
        when (playbackSpeedType) {
            // A custom speed is read from settings and converted to Float; every other type
            // supplies its own speed value.
            MediaLibraryAudioPlaybackSpeedType.SPEED_CUSTOM -> floatSpeed?.setPlaybackSpeed(
                runBlocking { settingsRepository.getAudioMusicPlaybackSpeedCustom() }.toFloat()
            )
            else -> floatSpeed?.setPlaybackSpeed(playbackSpeedType.speed)
        }

        // Stop at the end of the track for the sleep timer, otherwise follow the continuous play setting
        if (floatSpeed is ExoPlayer) {
            // The player pauses at the end of each item when the sleep timer is END_OF_TRACK and
            // the session player is this service's ExoPlayer; otherwise it pauses there exactly
            // when continuous play is off.
            when {
                runBlocking { mediaPlayerUtil.getSleepTimerType() } == MediaLibrarySleepTimerType.END_OF_TRACK
                        && floatSpeed == exoPlayer
                -> floatSpeed.pauseAtEndOfMediaItems = true

                else -> floatSpeed.pauseAtEndOfMediaItems = runBlocking { !settingsRepository.audioMusicContinuousPlayFlow.first() }
            }
        }

        when {
            // The restore state is cleared with an empty string while playing, ended or idle, so
            // it is kept only when playback pauses in the READY state.
            isPlaying || player?.playbackState == Player.STATE_ENDED || player?.playbackState == Player.STATE_IDLE ->
                settingsRepository.setSavedPlayerStatePref("")

            player?.playbackState == Player.STATE_READY -> {
                val sessionPlayer = mediaSession?.player
                // Items without a document id are dropped from the saved list; with ids A, B, C
                // and current B, the saved index is 1, and it is -1 when no current id matches.
                val mediaItems = playerApi.currentMediaItemsFlow.value
                    .mapNotNull { it.documentId?.let { documentId -> DocumentId(documentId) } }
                val currentDocumentId = playerApi.currentMediaItemFlow.value?.documentId
                val savedState = SavedPlayerState(
                    playbackPosition = sessionPlayer?.contentPosition,
                    duration = sessionPlayer?.duration,
                    currentMediaItemIndex = mediaItems.indexOfFirst { currentDocumentId != null && it.value == currentDocumentId },
                    shuffleMode = sessionPlayer?.shuffleModeEnabled,
                    repeatMode = sessionPlayer?.repeatMode,
                    documentIds = mediaItems,
                    locale = playerApi.currentMediaItemFlow.value?.locale?.let { LegacyLocaleCode(it) },
                )
                // Stored as JSON through SavedPlayerState's generated serializer.
                settingsRepository.setSavedPlayerStatePref(
                    Json.encodeToString(SavedPlayerState.serializer(), savedState)
                )
            }
        }
    }

    /**
     * Only logs the new item, falling back from title to request URI to media id.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        Logger.v(
            "${if (currentPlayer is CastPlayer) "CastPlayer" else "ExoPlayer"} Playing ${
                mediaItem?.mediaMetadata?.title ?: mediaItem?.requestMetadata?.mediaUri ?: mediaItem?.mediaId
            }"
        )
    }

    /**
     * Swiping the task away stops the service only when the player is set to play; a paused player
     * leaves the service running. Without a session, the method returns before calling super.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        val player = mediaSession?.player ?: return
        if (player.playWhenReady) {
            player.pause()
            settingsRepository.setSavedPlayerStatePref("")
            stopSelf()
        }
        super.onTaskRemoved(rootIntent)
    }

    private var playerView: PlayerView? = null

    /**
     * Moves the current player from the previous view to the view PlayerApi now holds and detaches
     * the old view, so one player is not shown by two views. The view is stored for the next
     * comparison.
     */
    fun registerPlayerView() {
        val currentPlayerView = playerApi.currentPlayerView
        val player = currentPlayer
        if (player != null) {
            if (playerView != currentPlayerView) {
                currentPlayerView?.player = player
                playerView?.player = null
            }
        }
        // While casting, the view shows the Cast player whatever currentPlayer is.
        if (playerApi.isCastingFlow.value && currentPlayerView != null) {
            currentPlayerView.player = castPlayer
        }
        this.playerView = currentPlayerView
    }

    private val castSessionAvailabilityListener = object : SessionAvailabilityListener {
        override fun onCastSessionAvailable() {
            castCurrentMedia()
        }

        override fun onCastSessionUnavailable() {
            playerApi.setIsCasting(false)
        }
    }

    /**
     * Pauses both players, loads the current item onto the Cast player at ExoPlayer's position,
     * and then switches the view and the casting flag. The player calls are posted, so they run
     * after this method returns.
     */
    fun castCurrentMedia() {
        if (playerApi.isCastingFlow.value) {
            castPlayer?.let {
                it.onMainThread {
                    it.pause()
                }
            }
        }
        exoPlayer?.let {
            it.onMainThread {
                it.pause()
            }
        }

        val currentMediaItem = playerApi.currentMediaItem
        currentMediaItem?.let { mediaItem ->
            val newMediaItem =
                if (playerApi.isActiveVideoFlow.value) {
                    // For video, the item is rebuilt with its mediaId as the URI and the HLS MIME
                    // type, keeping only the title metadata.
                    MediaItem.Builder()
                        .setMediaId(mediaItem.mediaId)
                        .setUri(mediaItem.mediaId)
                        .setMediaMetadata(
                            MediaMetadata.Builder()
                                .setTitle(mediaItem.mediaMetadata.title)
                                .build()
                        )
                        .setMimeType(MimeTypes.APPLICATION_M3U8)
                        .build()
                } else {
                    // For audio, the item is copied and only its MIME type is set to the audio
                    // base type.
                    mediaItem.buildUpon()
                        .setMimeType(MimeTypes.BASE_TYPE_AUDIO)
                        .build()
                }

            castPlayer?.let {
                it.onMainThread {
                    it.setMediaItem(newMediaItem)
                    // The position is read when the posted block runs and falls back to 0 without
                    // an ExoPlayer.
                    it.seekTo(exoPlayer?.contentPosition ?: 0)
                    it.play()
                }
            }
        }

        playerApi.currentPlayerView?.player = castPlayer
        playerApi.currentPlayerView?.showController()
        // A negative timeout keeps the PlayerView controller from hiding on its own while casting.
        playerApi.currentPlayerView?.controllerShowTimeoutMs = -1
        playerApi.setIsCasting(true)
    }

    /**
     * Returns at once; the block receives the receiver player and runs later on appScope with
     * mainDispatcher.
     */
    private fun Player.onMainThread(block: (Player) -> Unit) {
        appScope.launch(mainDispatcher) {
            block(this@onMainThread)
        }
    }

    /**
     * A snapshot of one player's queue, index, position and play state, used to move playback onto
     * another player.
     */
    data class ItemsState(
        val mediaItems: List<MediaItem>,
        val currentIndex: Int,
        val currentPosition: Long,
        val isPlaying: Boolean,
    )
}
