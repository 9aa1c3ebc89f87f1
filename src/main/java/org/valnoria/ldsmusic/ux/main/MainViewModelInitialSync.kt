package org.valnoria.ldsmusic.ux.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Runs in viewModelScope, so it does not block the caller and is cancelled with the view model.
 */
internal fun MainViewModel.initialSync() {
    viewModelScope.launch {
        workScheduler.startSyncWork()
    }
}
