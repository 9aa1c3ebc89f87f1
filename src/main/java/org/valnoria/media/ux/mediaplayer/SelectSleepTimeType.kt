/*
 * Applies a sleep timer choice from the media player by cancelling or scheduling the timer and
 * saving the type and alarm time through the repository. Only after that does it pass the type to
 * the player state and refresh playback.
 */
package org.valnoria.media.ux.mediaplayer

import kotlinx.coroutines.runBlocking
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType

suspend fun GetAnchoredMediaPlayerUiStateUseCase.selectSleepTimeType(type: MediaLibrarySleepTimerType, mediaPlayerState: MediaPlayerState) {
    when (type) {
        // Neither choice keeps an alarm, so any running timer is cancelled and 0 ms is stored as
        // the alarm time.
        MediaLibrarySleepTimerType.OFF, MediaLibrarySleepTimerType.PAUSE -> {
            mediaLibrarySleepTimer.cancelSleepTimer()
            mediaLibraryPlayerRepository.setSleepTimerType(type)
            mediaLibraryPlayerRepository.setSleepTimerMs(0L)
            mediaPlayerState.onSleepTimerTypeSelected(type)
            mediaPlayerState.updateAudioPlayback()
        }
        else -> {
            val minutes = type.minutes
            // The type's minutes go to the scheduler, which returns a success flag and an alarm
            // time; both are saved only on success, so a failed schedule keeps the earlier stored
            // values.
            val (success, alarmMs) = mediaLibrarySleepTimer.scheduleSleepTimer(minutes)
            if (success) {
                // Blocks until both writes finish, so they are stored before the state update
                // below.
                runBlocking {
                    mediaLibraryPlayerRepository.setSleepTimerType(type)
                    mediaLibraryPlayerRepository.setSleepTimerMs(alarmMs)
                }
            }
            // The UI is refreshed even when the alarm could not be scheduled
            mediaPlayerState.onSleepTimerTypeSelected(type)
            // As in the other branch, playback is refreshed last, after the state has the new
            // type.
            mediaPlayerState.updateAudioPlayback()
        }
    }
}
