/*
 * Gives the default media notification provider this app's playback channel and tap action, so the
 * notification posts to the media playback channel and tapping it launches an activity intent
 * aimed at App.
 */
package org.valnoria.ldsmusic.media.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import org.valnoria.ldsmusic.App
import org.valnoria.ldsmusic.ui.notification.NotificationChannels
import org.valnoria.mobile.media.playlistcore.components.notification.DefaultMediaNotificationProvider

class MediaNotificationProvider(val context: Context) : DefaultMediaNotificationProvider(context) {
    override val mediaNotificationChannelId: String
        get() = NotificationChannels.MEDIA_PLAYBACK.channelId

    override val clickPendingIntent: PendingIntent
        get() = pendingIntentLaunchMainActivity

    /**
     * A new PendingIntent is requested on every read, but the fixed request code and
     * FLAG_UPDATE_CURRENT make each read reuse the same slot and replace its extras.
     */
    private val pendingIntentLaunchMainActivity: PendingIntent
        get() = PendingIntent.getActivity(
            /* context = */ context,
            /* requestCode = */ FOREGROUND_REQUEST_CODE,
            /* intent = */ Intent(context, App::class.java),
            /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT
        )

    companion object {
        const val FOREGROUND_REQUEST_CODE =  0
    }
}
