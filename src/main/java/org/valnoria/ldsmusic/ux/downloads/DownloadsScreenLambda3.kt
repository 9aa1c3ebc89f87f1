/*
 * Two-argument function object that recomposes DownloadsScaffold for kind 0, or
 * DownloadsPlayShuffleBar for other kinds, with the captured DownloadsUiState.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags

class DownloadsScreenLambda3(
    val uiState: DownloadsUiState,
    changed: Int,
    // 0: recomposes DownloadsScaffold, otherwise DownloadsPlayShuffleBar
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        when (kind) {
            0 -> {
                // Both branches pass updateChangedFlags(1), so the composer is the only input
                // taken from the caller and the second argument is not read.
                val changedFlags = updateChangedFlags(1)
                DownloadsScaffold(uiState, composer, changedFlags)
                return Unit
            }
            else -> {
                val changedFlags = updateChangedFlags(1)
                DownloadsPlayShuffleBar(uiState, composer, changedFlags)
                return Unit
            }
        }
    }
}
