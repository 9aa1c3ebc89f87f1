/*
 * Opens the sleep-timer bottom sheet. It reads the stored timer type and resets it to OFF when
 * stale, then builds the option list for the current item. It publishes the sheet data for the UI
 * to show, and choices go through a SleepTimerSelectionCallback. launchOnSleepButtonClicked lets
 * non-suspend callers start this on a given scope.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.media.playerStyleType
import kotlinx.coroutines.flow.first
import org.valnoria.ldsmusic.R
import org.valnoria.media.data.MediaLibraryPlayerStyleType
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType
import org.valnoria.mobile.media.ui.SleepTimerReceiver

internal suspend fun GetAnchoredMediaPlayerUiStateUseCase.onSleepButtonClicked(scope: CoroutineScope, state: MediaPlayerState) {
    val mediaItem = state.currentMediaItemFlow.value
    var currentType = mediaLibraryPlayerRepository.mediaLibrarySleepTimerTypeFlow.first()
    // When no timer is running, a stored type other than END_OF_TRACK is stale, so it is reset and
    // OFF is shown as selected.
    if (!mediaLibrarySleepTimer.isRunning() && currentType != MediaLibrarySleepTimerType.END_OF_TRACK) {
        mediaLibraryPlayerRepository.setSleepTimerType(MediaLibrarySleepTimerType.OFF)
        currentType = MediaLibrarySleepTimerType.OFF
    }

    val options = MediaLibrarySleepTimerType.entries.toMutableList()

    // Radio items offer no END_OF_TRACK option.
    if (mediaItem?.playerStyleType == MediaLibraryPlayerStyleType.RADIO) {
        options.removeAll { it == MediaLibrarySleepTimerType.END_OF_TRACK }
    }

    val data = MediaLibraryBottomSheetUiData(
        bottomSheetTitleBarText = R.string.sleep_timer,
        bottomSheetContent = {
            SleepTimerBottomSheetContent(
                currentType,
                options,
                remember(this@onSleepButtonClicked, scope, SleepTimerReceiver::class.java, state) {
                    // Remembered so recomposition reuses one callback while the keys stay the
                    // same.
                    SleepTimerSelectionCallback(this@onSleepButtonClicked, scope, state)
                }
            )
        }
    )
    bottomSheetDataFlow.value = data
}

internal fun GetAnchoredMediaPlayerUiStateUseCase.launchOnSleepButtonClicked(scope: CoroutineScope, state: MediaPlayerState) {
        scope.launch {
            onSleepButtonClicked(scope, state)
        }
    }
