/*
 * Draws any DialogUiState by calling its LibraryDialogs, unless Compose reports the state
 * unchanged and the composer is skipping.
 */
package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.runtime.ComposerImpl

object DialogUiStateLambda : Function3<DialogUiState<*>, ComposerImpl, Int, Unit> {
    override fun invoke(
        dialogUiState: DialogUiState<*>,
        composer: ComposerImpl,
        changed: Int,
    ) {
        var dirty = changed
        // Record whether the state argument changed since the last composition
        if (changed and 6 == 0) {
            // If bit 8 is set, changedInstance is used instead of changed; a changed state sets
            // bit 4, otherwise bit 2.
            dirty = dirty or
                    (if (if (changed and 8 == 0) composer.changed(dialogUiState) else composer.changedInstance(dialogUiState)) 4 else 2)
        }
        // The result equals 18 only when bit 2 (unchanged) and bit 16 are set and bit 1 is clear.
        if (dirty and 19 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            dialogUiState.LibraryDialogs(composer, 0 or (dirty and 14))
        }
    }
}
