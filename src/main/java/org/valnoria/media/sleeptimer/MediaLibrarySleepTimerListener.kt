package org.valnoria.media.sleeptimer

/**
 * Told the seconds left in the last seconds of a sleep timer's countdown. Returning true
 * unregisters the listener.
 */
interface MediaLibrarySleepTimerListener {
    fun onCountDown(secondsRemaining: Int): Boolean
}
