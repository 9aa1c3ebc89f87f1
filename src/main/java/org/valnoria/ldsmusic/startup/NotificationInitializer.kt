/*
 * Creates an Android notification channel for each NotificationChannels entry, using its id, its
 * importance and its name resolved from a string resource, then logs the elapsed milliseconds.
 * Creating a channel whose id already exists keeps any settings the user changed, so this can run
 * on every launch.
 */
package org.valnoria.ldsmusic.startup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.startup.Initializer
import co.touchlab.kermit.Logger
import org.valnoria.ldsmusic.ui.notification.NotificationChannels

internal class NotificationInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val startingTime = System.currentTimeMillis()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationChannels.entries.forEach { channels ->
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channels.channelId,
                    context.getString(channels.textResId),
                    channels.importance
                )
            )
        }

        val currentTimeMillis = System.currentTimeMillis()
        Logger.i("STARTUP Initializer: ${this::class.simpleName} finished (${currentTimeMillis - startingTime}ms)")
    }

    /**
     * With no dependencies, androidx.startup may run this before or after any other initializer.
     */
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
