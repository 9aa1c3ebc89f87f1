/*
 * Closes the player and clears the sleep timer. It runs the state's close callback, stores the
 * timer as OFF with zero milliseconds, cancels any pending sleep-timer alarm and clears the
 * in-memory timer duration.
 */
package org.valnoria.media.ux.mediaplayer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType
import org.valnoria.mobile.media.ui.SleepTimerReceiver

internal suspend fun GetAnchoredMediaPlayerUiStateUseCase.onCloseClicked(state: MediaPlayerState) {
    state.onCloseClicked.invoke()
    mediaLibraryPlayerRepository.setSleepTimerType(MediaLibrarySleepTimerType.OFF)
    mediaLibraryPlayerRepository.setSleepTimerMs(0)
    val application = mediaLibrarySleepTimer.application
    val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val sleepTimerIntent = Intent(application, SleepTimerReceiver::class.java)
    // AlarmManager.cancel removes only an alarm whose PendingIntent matches this receiver intent
    // and request code.
    val pendingIntent = PendingIntent.getBroadcast(application, 234324243, sleepTimerIntent,
            PendingIntent.FLAG_IMMUTABLE)
    alarmManager.cancel(pendingIntent)
    mediaLibrarySleepTimer.sleepTimeMs = null
}
