/*
 * Keeps a sleep-timer deadline in memory, backed by an exact alarm that broadcasts to
 * SleepTimerReceiver, and counts down to it on the main thread. On construction it reads the
 * stored deadline from the repository, blocking the calling thread, and either resumes the
 * countdown or clears the stored type and time. Scheduling sets the alarm and the deadline, then
 * starts a ticker that emits the whole seconds left every 100 ms. Cancelling removes the alarm and
 * nulls the deadline, which ends the ticker loop after its current pass.
 */
package org.valnoria.media.sleeptimer

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType
import org.valnoria.media.model.repository.MediaLibraryPlayerRepository
import org.valnoria.mobile.media.ui.SleepTimerReceiver

class MediaLibrarySleepTimer(
    // Use application context
    @SuppressLint("StaticFieldLeak")
    val application: Application,
    private val mediaLibraryPlayerRepository: MediaLibraryPlayerRepository,
) {
    /**
     * Deadline in epoch milliseconds, or null for no timer. timeLeftInSecs also nulls it once the
     * deadline is more than a second past.
     */
    var sleepTimeMs: Long?
    val mediaLibrarySleepTimeListeners = mutableListOf<MediaLibrarySleepTimerListener>()
    private var tickerJob: Job? = null

    init {
        // Blocks the constructing thread until the repository flow gives its first value.
        sleepTimeMs = runBlocking { mediaLibraryPlayerRepository.sleepTimerMsFlow.first() }

        if (isRunning()) {
            startTicker()
        } else {
            // Timer already expired: clear the stored state
            sleepTimeMs = null
            GlobalScope.launch {
                mediaLibraryPlayerRepository.setSleepTimerType(MediaLibrarySleepTimerType.OFF)
                mediaLibraryPlayerRepository.setSleepTimerMs(0L)
            }
        }
    }

    /**
     * Sets an exact alarm [minutes] from now that fires SleepTimerReceiver, and starts the countdown.
     * Gives false, and sets nothing, when the app may not schedule exact alarms; the alarm time in ms
     * comes second.
     */
    fun scheduleSleepTimer(minutes: Int): Pair<Boolean, Long> {
        val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The Long literal keeps the product from overflowing Int; for example, 15 minutes gives
        // now plus 900,000 ms.
        val alarmMs = System.currentTimeMillis() + minutes * 60_000L
        // On Android 12 and later, exact alarms need permission; without it no alarm, deadline or
        // ticker is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            return false to alarmMs
        }
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmMs, sleepTimerPendingIntent())
        sleepTimeMs = alarmMs
        startTicker()
        return true to alarmMs
    }

    fun cancelSleepTimer() {
        val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(sleepTimerPendingIntent())
        sleepTimeMs = null
    }

    // The request code and intent match the ones the player's close button cancels.
    private fun sleepTimerPendingIntent(): PendingIntent =
        PendingIntent.getBroadcast(application, 234324243, Intent(application, SleepTimerReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE)

    private fun startTicker() {
        // One countdown at a time: a timer set anew replaces the running one.
        tickerJob?.cancel()
        tickerJob =
            GlobalScope.launch(Dispatchers.Main) {
                mediaLibrarySleepTimerTicker()
                    .collect { secondsRemaining ->
                        if (secondsRemaining != null && secondsRemaining < 5 && mediaLibrarySleepTimeListeners.isNotEmpty()) {
                            val toRemove = mutableListOf<MediaLibrarySleepTimerListener>()
                            mediaLibrarySleepTimeListeners.forEach {
                                if (it.onCountDown(secondsRemaining)) {
                                    toRemove.add(it)
                                }
                            }
                            // Removal waits until iteration ends so the list is not changed while
                            // it is walked.
                            mediaLibrarySleepTimeListeners.removeAll(toRemove)
                        }
                    }
            }
    }

    private fun mediaLibrarySleepTimerTicker() = flow {
        delay(0L)
        emit(timeLeftInSecs())
        while (isRunning()) {
            delay(100)
            emit(timeLeftInSecs())
        }
        emit(null)
    }

    private fun timeLeftInSecs(): Int? {
        // The added second shifts the count, so 2,500 ms left shows 3. The count reaches 0 only
        // within the second after the deadline. Beyond that it gives null.
        val timeLeftMs = sleepTimeMs?.let { it + 1000 - System.currentTimeMillis() } ?: return null
        if (timeLeftMs < 0L) {
            sleepTimeMs = null
            return null
        }

        return (timeLeftMs / 1000).toInt()
    }

    /**
     * A null deadline compares against -1, so this is false.
     */
    fun isRunning(): Boolean = System.currentTimeMillis() < (sleepTimeMs ?: -1L)
}
