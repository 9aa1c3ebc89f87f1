/*
 * Lays out the song list as a two-column lazy vertical grid inside a row, with the grid taking the
 * row's remaining width. The grid's item block is built by songListGridItems from the UI state,
 * the document list and a set of State holders. It is remembered, so it is rebuilt only when one
 * of those inputs changes. The grid's scroll position lives in the LazyGridState passed in by the
 * caller.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.ui.ListElement

/**
 * Most inputs are State holders that invoke passes through to the item builder without reading
 * their values.
 */
private class SongListGridContent(
    private val gridState: LazyGridState,
    private val uiState: SongListUiState,
    private val documentList: List<ListElement>,
    private val locale: State<LegacyLocaleCode>,
    private val publicationImageAssetId: State<Any?>,
    private val downloadQueueItems: State<List<*>>,
    private val isAddingSongsToPlaylist: State<Boolean>,
    private val selectedDocumentIds: State<List<DocumentId>>,
    private val nonMediaItemsFlow: State<Any?>,
    private val isPlaying: State<Boolean?>,
    private val currentMediaItem: State<MediaItem?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding is vertical only, 8 dp at top and bottom, so cells reach the grid's side
            // edges.
            val contentPadding = PaddingValues(vertical = 8.dp)

            // Remember compares these keys between compositions. The keys are the holders
            // themselves, not the values they hold, so the block is rebuilt when a different
            // holder, uiState or documentList is passed in. The builder receives the same holders
            // and is left to read them.
            val lazyGridItems = remember(
                uiState,
                documentList,
                locale,
                publicationImageAssetId,
                downloadQueueItems,
                isAddingSongsToPlaylist,
                selectedDocumentIds,
                nonMediaItemsFlow,
                isPlaying,
                currentMediaItem,
            ) { songListGridItems(publicationImageAssetId, isPlaying, currentMediaItem, locale, downloadQueueItems, isAddingSongsToPlaylist, selectedDocumentIds, nonMediaItemsFlow, documentList, uiState) }
            // Weight(1f) gives the grid the row's leftover width, and Fixed(2) splits it evenly.
            // For example, a 360 dp row gives two 180 dp columns.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.weight(1f),
                state = gridState,
                contentPadding = contentPadding,
                content = lazyGridItems,
            )
        }
    }
}
