package org.valnoria.media.ux.mediaplayer

import android.app.Application
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.valnoria.media.cast.CastManager
import org.valnoria.media.common.MediaLibraryMediaProgress
import org.valnoria.media.sleeptimer.MediaLibrarySleepTimer
import org.valnoria.media.model.repository.MediaLibraryPlayerRepository

/**
 * Builds the anchored player's button actions. It registers itself with the sleep timer as soon as
 * it is created.
 */
class GetAnchoredMediaPlayerUiStateUseCase(
    val application: Application,
    val mediaLibraryPlayerRepository: MediaLibraryPlayerRepository,
    val castManager: CastManager,
    val mediaLibrarySleepTimer: MediaLibrarySleepTimer,
) {

    init {
        // This runs before sleepTimeFlow and bottomSheetDataFlow are set, because initializers run
        // in declaration order. A callback made during add would find them unset.
        mediaLibrarySleepTimer.mediaLibrarySleepTimeListeners.add(this)
    }

    val sleepTimeFlow = MutableStateFlow<Long?>(null)

    val bottomSheetDataFlow: MutableStateFlow<BottomSheetData?> = MutableStateFlow(null)

    internal fun onForwardTenClicked(state: MediaPlayerState) {
        // Seeks 10 000 ms ahead without clamping. For example, 65 000 becomes 75 000. Throws
        // ClassCastException if the progress is not a MediaLibraryMediaProgress.
        state.onSeekEnded((state.mediaProgressFlow.value as MediaLibraryMediaProgress).position + 10_000L)
    }

    internal fun onReplayTenClicked(state: MediaPlayerState) {
        // Seeks 10 000 ms back without clamping. For example, 4 000 becomes -6 000, which is
        // passed on as is.
        state.onSeekEnded((state.mediaProgressFlow.value as MediaLibraryMediaProgress).position - 10_000L)
    }

    internal fun onSleepButtonClicked(scope: CloseableCoroutineScope, state: MediaPlayerState) {
        scope.launch {
            // Fully qualified so it calls the top-level function, not this member, which would
            // recurse forever.
            org.valnoria.media.ux.mediaplayer.onSleepButtonClicked(scope, this@GetAnchoredMediaPlayerUiStateUseCase, state)
        }
    }
}
