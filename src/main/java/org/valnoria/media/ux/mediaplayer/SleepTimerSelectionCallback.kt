/*
 * Handles a sleep-timer choice from the sheet. The selection is applied in a coroutine on the
 * given scope, while the sheet is closed at once without waiting for it.
 */
package org.valnoria.media.ux.mediaplayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType

internal class SleepTimerSelectionCallback(private val useCase: GetAnchoredMediaPlayerUiStateUseCase, private val scope: CoroutineScope, private val state: MediaPlayerState) : (MediaLibrarySleepTimerType) -> Unit {
        override fun invoke(selected: MediaLibrarySleepTimerType) {
            scope.launch { useCase.selectSleepTimeType(selected, state) }
            useCase.bottomSheetDataFlow.value = null
        }
    }
