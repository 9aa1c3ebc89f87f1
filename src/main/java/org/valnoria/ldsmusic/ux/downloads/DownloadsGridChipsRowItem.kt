/*
 * Composable grid-item body that draws ChipsRow from the captured DownloadsUiState, or skips to
 * the end of its group when the masked change bits match and the composer allows skipping.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.ComposerImpl
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRow

internal class DownloadsGridChipsRowItem(private val uiState: DownloadsUiState) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as ComposerImpl
        // The changed argument arrives boxed, so it is unwrapped to an Int before masking.
        val changedFlags = (changed as Number).toInt()
        // Skip when inputs are unchanged and the composer allows skipping
        if ((changedFlags and 0x11) == 16 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            ChipsRow(uiState.chipsRowUiState, null, composerImpl, 0)
        }
        return Unit
    }
}
