/*
 * Helper that shows the overflow menu with a default SongListUiState and play options turned on.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

@Composable
private fun Preview(documentView: DocumentView) {
    SongListItemOverFlowMenu(SongListUiState(), documentView, true)
}
