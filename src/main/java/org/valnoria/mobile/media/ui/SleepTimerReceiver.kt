/*
 * Stops playback when the sleep timer broadcast arrives: it logs, shows a long toast, clears the
 * stored sleep timer, and pauses the player. The timer reset is launched on the injected scope,
 * while the pause runs directly inside onReceive.
 */
package org.valnoria.mobile.media.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast

import co.touchlab.kermit.Logger

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.valnoria.ldsmusic.R
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType
import org.valnoria.media.model.repository.MediaLibraryPlayerRepository
import org.valnoria.mobile.media.PlayerApi

@AndroidEntryPoint
class SleepTimerReceiver : Hilt_SleepTimerReceiver() {

    @Inject lateinit var appScope: CoroutineScope
    @Inject lateinit var mediaLibraryPlayerRepository: MediaLibraryPlayerRepository
    @Inject lateinit var playerApi: PlayerApi

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base class injects the lateinit fields here.
        super.onReceive(context, intent)
        Logger.i { "Paused from sleep timer." }
        Toast.makeText(context, R.string.sleep_timer_stopped_playback, Toast.LENGTH_LONG).show()
        appScope.launch {
            // Type and length are both reset, OFF first and then zero, one after the other in the
            // same coroutine.
            mediaLibraryPlayerRepository.setSleepTimerType(MediaLibrarySleepTimerType.OFF)
            mediaLibraryPlayerRepository.setSleepTimerMs(0)
        }
        // This runs as soon as launch returns, so the pause does not wait for the two writes above
        // to finish.
        playerApi.onPause()
    }
}
