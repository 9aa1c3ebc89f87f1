package org.valnoria.media.sleeptimer

import android.annotation.SuppressLint
import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType
import org.valnoria.media.model.repository.MediaLibraryPlayerRepository

class MediaLibrarySleepTimer(
    // Use application context
    @SuppressLint("StaticFieldLeak")
    private val application: Application,
    private val mediaLibraryPlayerRepository: MediaLibraryPlayerRepository,
) {
    var sleepTimeMs: Long?
    private val mediaLibrarySleepTimeListeners = mutableListOf<MediaLibrarySleepTimerListener>()

    init {
        // Blocks the constructing thread until the stored value is read.
        sleepTimeMs = runBlocking { mediaLibraryPlayerRepository.sleepTimerMsFlow.first() }

        if (isRunning()) {
            GlobalScope.launch(Dispatchers.Main) {
                mediaLibrarySleepTimerTicker()
                    .collect { secondsRemaining ->
                        if (secondsRemaining != null && secondsRemaining < 5 && mediaLibrarySleepTimeListeners.isNotEmpty()) {
                            // Listeners are collected first and removed after the loop, because
                            // removing while iterating with forEach throws
                            // ConcurrentModificationException.
                            val toRemove = mutableListOf<MediaLibrarySleepTimerListener>()
                            mediaLibrarySleepTimeListeners.forEach {
                                // A true result unregisters the listener.
                                if (it.onCountDown(secondsRemaining)) {
                                    toRemove.add(it)
                                }
                            }
                            mediaLibrarySleepTimeListeners.removeAll(toRemove)
                        }
                    }
            }
        } else {
            // Timer already expired: clear the stored state
            sleepTimeMs = null
            GlobalScope.launch {
                mediaLibraryPlayerRepository.setSleepTimerType(MediaLibrarySleepTimerType.OFF)
                mediaLibraryPlayerRepository.setSleepTimerMs(0L)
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
        // Null marks the end of the countdown.
        emit(null)
    }

    private fun timeLeftInSecs(): Int? {
        // Adding 1000 ms makes the count round up. With 400 ms left this gives 1400 / 1000 = 1, so
        // 0 appears only after the deadline has passed.
        val timeLeftMs = sleepTimeMs?.let { it + 1000 - System.currentTimeMillis() } ?: return null
        if (timeLeftMs < 0L) {
            sleepTimeMs = null
            return null
        }

        return (timeLeftMs / 1000).toInt()
    }

    /**
     * A null time counts as -1, so it is never running.
     */
    fun isRunning(): Boolean = System.currentTimeMillis() < (sleepTimeMs ?: -1L)
}
