/*
 * Renders one song-list row from a list element in two forms: a composable that returns an item
 * lambda for lazy lists, and a class that the grid invokes with an index into documentList. Both
 * turn a DocumentView into a numbered title, its snippet, at most one image key, and download,
 * selection and playing state, then pass these to DocumentListItem. State arrives as lambdas or
 * State holders and is read only when the row content composes. Only the class draws headers,
 * replacing the two search heading keys with localized text.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.download.DownloadQueueItem
import org.valnoria.ldsmusic.model.data.mediaId
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.widget.DocumentListItem
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import org.valnoria.ldsmusic.ui.widget.SectionHeader

/**
 * Every value arrives as a getter and is called only inside the returned row content, so nothing
 * is read when this function runs.
 */
@Composable
private fun SongListItemContent(
    item: ListElement.Item,
    publicationImageAssetId: () -> Long?,
    uiState: SongListUiState,
    nonMediaItemsFlowState: State<List<ListElement>>,
    isPlaying: () -> Boolean,
    currentMediaItem: () -> MediaItem,
    localeState: () -> LegacyLocaleCode,
    downloadQueueItemsState: () -> List<DownloadQueueItem>,
    isAddingSongsToPlaylistState: () -> Boolean,
    selectedDocumentIdsState: () -> List<DocumentId>,
): @Composable LazyItemScope.() -> Unit {
    return {
        // item.obj must be a DocumentView; any other object makes this cast throw when the row
        // composes.
        val documentView = item.obj as DocumentView
        val number = documentView.number
        // A null number gives an empty string instead of a formatted number.
        val songNumber = number?.let { stringResource(R.string.song_list_number, it) }.orEmpty()
        // A null or empty subtitle falls back to the plain title; otherwise title and subtitle are
        // combined through the parentheses string resource.
        val songTitle = documentView.subtitle?.takeIf { it.isNotEmpty() }?.let { subtitle ->
            stringResource(R.string.title_parentheses_subtitle, documentView.title.value, documentView.subtitle)
        } ?: documentView.title.value

        // The media id depends on the locale read from localeState at composition time.
        val mediaId = documentView.mediaId(localeState())
        // The prefix is joined with a space even when it is empty, so a null number and the title
        // Hymn give " Hymn".
        val title = "$songNumber $songTitle"
        val contributors = documentView.snippet
        // The document's own image wins, and the publication image is used only when the document
        // has none. listOfNotNull drops a null, so images holds zero or one key.
        val imageAssetId = (item.obj as DocumentView).imageAssetId ?: publicationImageAssetId()
        val images = listOfNotNull(
            imageAssetId
        )
        // getDownloadState derives the download state from this document and the current queue
        // contents.
        val downloadState = getDownloadState(documentView, downloadQueueItemsState())
        val isAddingSongsToPlaylist = isAddingSongsToPlaylistState()
        val isSelected = selectedDocumentIdsState().contains(documentView.id)
        // Both click lambdas are remembered per uiState and document, so the same instance is
        // reused until either changes. The overflow menu offers delete only for items that are not
        // in the non-media list.
        DocumentListItem(
            mediaId = mediaId,
            documentTitle = title,
            documentSubtitle = null,
            contributors = contributors,
            images = images,
            downloadState = downloadState,
            isAddingSongsToPlaylist = isAddingSongsToPlaylist,
            showDownloadIcon = false,
            isSelected = isSelected,
            onClick = remember(uiState, documentView) { { uiState.onItemClicked(documentView) } },
            overflowMenu = {
                SongListItemOverFlowMenu(
                    uiState = uiState,
                    documentView = documentView,
                    showDelete = item !in nonMediaItemsFlowState.value
                )
            },
            onOverflowMenuClick = remember(uiState, documentView) { { uiState.onOverflowMenuClick(documentView) } },
            positionPair = null,
            isPlaying = isPlaying(),
            currentMediaItem = currentMediaItem(),
            isFirst = false,
            imageHeight = null,
            imageWidth = null,
            showContributorsLabel = false,
            trailingContent = null,
            colors = ListItemDefaults.colors(),
        )
    }
}

/**
 * Grid counterpart of the row above. Each State is read through .value during invoke, and index
 * must lie within documentList or the lookup throws.
 */
private class SongListItemContent(
    private val publicationImageAssetId: State<Any?>,
    private val isPlaying: State<Boolean?>,
    private val currentMediaItem: State<MediaItem?>,
    private val locale: State<LegacyLocaleCode>,
    private val downloadQueueItems: State<List<*>>,
    private val isAddingSongsToPlaylist: State<Boolean>,
    private val selectedDocumentIds: State<List<DocumentId>>,
    private val nonMediaItemsFlow: State<Any?>,
    private val documentList: List<ListElement>,
    private val uiState: SongListUiState,
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {

        when (val listElement = documentList[index]) {
            is ListElement.Header -> {
                // Search result headings are shown with their localized text
                var headingText = listElement.label
                // Only these two search keys are translated; any other label, including an empty
                // one, is shown as given.
                if (listElement.label == "exact-phrase") {
                    headingText = stringResource(R.string.search_exact_phrase)
                } else if (listElement.label == "keyword") {
                    headingText = stringResource(R.string.search_keyword_results)
                }
                SectionHeader(headingText)
            }

            is ListElement.Item -> {
                // Objects other than DocumentView fall through to the empty branch, so the cell
                // draws nothing.
                when (val document = listElement.obj) {
                    is DocumentView -> {
                        // Uses the same title rule as the lazy-list row: the number prefix, then
                        // the title, with the subtitle in parentheses when it is non-empty.
                        val numberDisplay = document.number?.let { stringResource(R.string.song_list_number, it) } ?: ""
                        val titleDisplay = if (document.subtitle.isNullOrEmpty()) {
                            document.title.value
                        } else {
                            stringResource(R.string.title_parentheses_subtitle, document.title.value, document.subtitle)
                        }
                        val mediaItemId = document.mediaId(locale.value)
                        val mediaItemTitle = "$numberDisplay $titleDisplay"
                        val mediaItemSubtitle = document.snippet
                        // The image choice matches the lazy-list row: the document image first,
                        // the publication image as fallback, and an empty list when both are null.
                        val mediaItemIconItemKeys = listOfNotNull(document.imageAssetId ?: publicationImageAssetId.value)
                        val downloadState = getDownloadState(document, downloadQueueItems.value)
                        val addedToPlaylist = isAddingSongsToPlaylist.value
                        val isSelected = selectedDocumentIds.value.contains(document.id)

                        DocumentListItem(
                            mediaItemId = mediaItemId,
                            title = mediaItemTitle,
                            subtitle = mediaItemSubtitle,
                            iconItemKeys = mediaItemIconItemKeys,
                            downloadState = downloadState,
                            addedToPlaylist = addedToPlaylist,
                            isSelected = isSelected,
                            onDocumentItemClick = remember(uiState, document) {
                                {
                                    // A null result from handleSongListDocumentItemClick means the
                                    // click hands no state to uiState.
                                    handleSongListDocumentItemClick(uiState, document)?.let { actionState ->
                                        uiState.handleState(actionState)
                                    }
                                }
                            },
                            actions = {
                                SongListItemActions(
                                    uiState = uiState,
                                    document = document,
                                    listElement = listElement,
                                    nonMediaItemsFlow = nonMediaItemsFlow
                                )
                            },
                            onBrowseItemClick = remember(uiState, document) {
                                {
                                    // Browsing always requests songs, keyed by this document's
                                    // legacy catalog id.
                                    uiState.handleState(
                                        getBrowseDocumentsStateNullable(
                                            mediaItemType = MediaItemType.SONG,
                                            legacyCatalogId = document.legacyCatalogId.value,
                                        )
                                    )
                                }
                            },
                            isPlaying = isPlaying.value,
                            currentMediaItem = currentMediaItem.value,
                        )
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
