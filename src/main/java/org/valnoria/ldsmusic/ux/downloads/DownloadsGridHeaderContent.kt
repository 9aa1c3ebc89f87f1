/*
 * Stacks the play/shuffle bar above a used-space display fed by usedSpaceFlow, as the downloads
 * grid header.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

@Composable
private fun DownloadsGridHeaderContent(
    state: DownloadsUiState,
    scope: LazyGridItemScope,
) = with(scope) {
    Column {
        DownloadsPlayShuffleBar(state)
        UsedSpace(flow = state.usedSpaceFlow)
    }
}
