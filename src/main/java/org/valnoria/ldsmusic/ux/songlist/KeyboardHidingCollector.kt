package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.flow.FlowCollector

// Hides the keyboard on every emitted scroll state, whatever its value.
internal class KeyboardHidingCollector<T>(private val keyboardController: SoftwareKeyboardController?) :
    FlowCollector<T> {
    /**
     * A null controller makes every emission a no-op.
     */
    override suspend fun emit(value: T) {
        keyboardController?.hide()
    }
}
