/*
 * Holds a fullscreen flag that the pager's pages share, and it starts as false.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SongsPagerSharedViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val _fullScreenViewStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val fullScreenViewStateFlow: Flow<Boolean> = _fullScreenViewStateFlow

    /**
     * Each call flips the flag, so two double clicks return to non-fullscreen, and collectors of
     * fullScreenViewStateFlow see every change.
     */
    fun songDoubleClicked() {
        _fullScreenViewStateFlow.value = !_fullScreenViewStateFlow.value
    }

    fun isFullscreen() = _fullScreenViewStateFlow.value
}
