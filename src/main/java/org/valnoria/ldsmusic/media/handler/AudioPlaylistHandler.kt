/*
 * Extends the library's default playlist handler with this app's notification id, cast manager and
 * analytics. play runs the base play, puts the service into the foreground, then logs a listen
 * event for the current item if there is one. The nested Builder takes required collaborators in
 * its constructor and optional providers through mutable properties. build fills any provider left
 * null with an app or library default, then calls the constructor.
 */
package org.valnoria.ldsmusic.media.handler

import android.app.Service
import android.content.Context
import org.valnoria.ldsmusic.analytics.AnalyticsUtil
import org.valnoria.ldsmusic.media.data.AudioItem
import org.valnoria.ldsmusic.media.helper.MusicAudioFocusProvider
import org.valnoria.ldsmusic.media.notification.MediaNotificationProvider
import org.valnoria.ldsmusic.ui.notification.NotificationIds
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.components.audiofocus.AudioFocusProvider
import org.valnoria.mobile.media.playlistcore.components.image.ImageProvider
import org.valnoria.mobile.media.playlistcore.components.mediacontrols.DefaultMediaControlsProvider
import org.valnoria.mobile.media.playlistcore.components.mediacontrols.MediaControlsProvider
import org.valnoria.mobile.media.playlistcore.components.mediasession.DefaultMediaSessionProvider
import org.valnoria.mobile.media.playlistcore.components.mediasession.MediaSessionProvider
import org.valnoria.mobile.media.playlistcore.components.notification.PlaylistNotificationProvider
import org.valnoria.mobile.media.playlistcore.components.playlisthandler.DefaultPlaylistHandler
import org.valnoria.mobile.media.playlistcore.listener.MediaStatusListener
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener
import org.valnoria.mobile.media.playlistcore.manager.BasePlaylistManager

class AudioPlaylistHandler<I, M> : DefaultPlaylistHandler<I, M>, ProgressListener, MediaStatusListener<I> where I : AudioItem, M : BasePlaylistManager<I> {

    /**
     * Kept here as well as passed to super, so getCastManager can return the same instance.
     */
    private val castManager: CastManager
    private val analyticsUtil: AnalyticsUtil

    constructor(
        context: Context,
        serviceClass: Class<out Service>,
        playlistManager: M,
        imageProvider: ImageProvider<in I>,
        notificationProvider: PlaylistNotificationProvider,
        mediaSessionProvider: MediaSessionProvider,
        mediaControlsProvider: MediaControlsProvider,
        audioFocusProvider: AudioFocusProvider<I>,
        listener: Listener<I>?,
        castManager: CastManager,
        analyticsUtil: AnalyticsUtil
    ) : super(
        context,
        serviceClass,
        playlistManager,
        imageProvider,
        notificationProvider,
        mediaSessionProvider,
        mediaControlsProvider,
        audioFocusProvider,
        listener,
        castManager,
    ) {
        this.castManager = castManager
        this.analyticsUtil = analyticsUtil
    }

    /**
     * Taken from the app's shared NotificationIds table, so the playback notification keeps one
     * stable id.
     */
    override val notificationId: Int
        get() = NotificationIds.MEDIA_PLAYBACK.notificationId

    override fun getCastManager(): CastManager {
        return this.castManager
    }

    override fun play() {
        super.play()
        // Foreground setup runs on every play call, after the base play has finished.
        setupForeground()

        val currentItem = getPlaylistManager().getCurrentItem()
        // Nothing is logged when getCurrentItem returns null. Otherwise the event carries the item
        // id and audio type from its metadata.
        if (currentItem != null) {
            analyticsUtil.logAnalyticContentListened(id = currentItem.itemAudioMetaData.itemId, type = currentItem.itemAudioMetaData.audioType)
        }
    }

    /**
     * Only context, service class, playlist manager, image provider, cast manager and analytics
     * are required. The remaining providers and the listener are optional properties.
     */
    class Builder<I, M>(
        private val context: Context,
        private val serviceClass: Class<out Service>,
        private val playlistManager: M,
        imageProvider: ImageProvider<in I>,
        private val castManager: CastManager,
        private val analyticsUtil: AnalyticsUtil,
    ) where I : AudioItem, M : BasePlaylistManager<I> {

        /**
         * Narrows the contravariant ImageProvider<in I> to ImageProvider<I>. Type erasure means
         * the cast is not checked at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        private val imageProvider: ImageProvider<I> = imageProvider as ImageProvider<I>
        /**
         * Read only when build is called, so changing them afterwards does not affect a handler
         * already built.
         */
        var notificationProvider: PlaylistNotificationProvider? = null
        var mediaSessionProvider: MediaSessionProvider? = null
        var mediaControlsProvider: MediaControlsProvider? = null
        var audioFocusProvider: AudioFocusProvider<I>? = null
        var listener: Listener<I>? = null

        /**
         * For example, with only listener set, the handler gets MediaNotificationProvider,
         * DefaultMediaSessionProvider, DefaultMediaControlsProvider and MusicAudioFocusProvider.
         * Each call creates a new handler and new default providers.
         */
        fun build() = AudioPlaylistHandler(
            context = context,
            serviceClass = serviceClass,
            playlistManager = playlistManager,
            imageProvider = imageProvider,
            notificationProvider = notificationProvider ?: MediaNotificationProvider(context),
            mediaSessionProvider = mediaSessionProvider ?: DefaultMediaSessionProvider(context, serviceClass),
            mediaControlsProvider = mediaControlsProvider ?: DefaultMediaControlsProvider(context),
            audioFocusProvider = audioFocusProvider ?: MusicAudioFocusProvider(context),
            listener = listener,
            castManager = castManager,
            analyticsUtil = analyticsUtil,
        )
    }
}
