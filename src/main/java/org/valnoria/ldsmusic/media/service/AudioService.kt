/*
 * Runs playback for AudioItem playlists as a Hilt-injected service. It hands the base service the
 * singleton AudioPlaylistManager and builds a playlist handler wired with an image provider, the
 * cast manager, analytics and MediaNotificationProvider. Local and cast player APIs are created
 * lazily. When artwork finishes loading, the image provider's callback tells the handler to
 * refresh its media controls. On destroy the cast manager is detached before the base teardown
 * runs.
 */
package org.valnoria.ldsmusic.media.service

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.valnoria.ldsmusic.analytics.AnalyticsUtil
import org.valnoria.ldsmusic.media.data.AudioItem
import org.valnoria.ldsmusic.media.handler.AudioPlaylistHandler
import org.valnoria.ldsmusic.media.helper.AudioCastApi
import org.valnoria.ldsmusic.media.manager.AudioPlaylistManager
import org.valnoria.ldsmusic.media.notification.MediaNotificationProvider
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.api.player.AudioApi
import org.valnoria.mobile.media.playlistcore.api.player.CastApi
import org.valnoria.mobile.media.playlistcore.components.playlisthandler.PlaylistHandler
import org.valnoria.mobile.media.playlistcore.manager.DefaultPlaylistManager

@AndroidEntryPoint
class AudioService : DefaultPlaylistHandlerService<AudioItem>() {

    @Inject
    override lateinit var castManager: CastManager

    @Inject
    lateinit var audioPlaylistManager: AudioPlaylistManager

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    override val playlistManager: DefaultPlaylistManager<AudioItem>
        get() = audioPlaylistManager

    /**
     * Each call builds a new handler, and the notification provider is set on the builder before
     * build.
     */
    override fun newPlaylistHandler(): PlaylistHandler<AudioItem> =
        AudioPlaylistHandler.Builder(
            context = applicationContext,
            callingClass = this::class.java,
            playlistManager = audioPlaylistManager,
            imageProvider = MediaImageProvider(applicationContext, object : MediaImageProvider.OnImageUpdatedListener {
                // Runs after an image load succeeds, so the notification and controls pick up the
                // new bitmap.
                override fun onImageUpdated() {
                    playlistHandler.updateMediaControls()
                }
            }),
            castManager = castManager,
            analyticsUtil = analyticsUtil,
        )
            .apply { notificationProvider = MediaNotificationProvider(applicationContext) }
            .build()

    /**
     * Creation waits until first access, when the service is attached and applicationContext is
     * usable.
     */
    override val castApi: CastApi<AudioItem> by lazy { AudioCastApi(applicationContext, castManager) }

    override val audioApi: AudioApi<AudioItem> by lazy { AudioApi(applicationContext) }

    /**
     * The cast manager is released before the base class tears down the handler and players.
     */
    override fun onDestroy() {
        castManager.detach()
        super.onDestroy()
    }
}
