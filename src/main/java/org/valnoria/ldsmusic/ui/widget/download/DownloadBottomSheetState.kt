/*
 * Bundles the download sheet's inputs as state flows plus click callbacks, so a single value can
 * be held and collected by the UI. The no-argument constructor builds an inert instance with empty
 * lists, a hidden sheet and callbacks that do nothing.
 */
package org.valnoria.ldsmusic.ui.widget.download

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.ux.downloads.DownloadItem

data class DownloadBottomSheetState(
    val availableItemsToDownload: StateFlow<List<DocumentId>>,
    val allDocumentMediaFlow: StateFlow<List<DocumentMedia>>,
    val showBottomSheet: StateFlow<Boolean>,
    val downloadQueueItems: StateFlow<List<DownloadQueueItem>>,
    val mediaTypes: MutableStateFlow<List<DocumentMedia?>>,
    val downloadedItems: StateFlow<List<DownloadItem>>,
    val onDownloadClick: (DocumentMediaType) -> Unit,
    val onRemoveClick: (DocumentMediaType) -> Unit,
    val onCancelClick: (DocumentMediaType) -> Unit,
    val onDismissBottomSheet: () -> Unit,
) {
    /**
     * Each default flow is its own new MutableStateFlow, so separate default instances never share
     * state.
     */
    constructor() : this(
        MutableStateFlow(emptyList()),
        MutableStateFlow(emptyList()),
        MutableStateFlow(false),
        MutableStateFlow(emptyList()),
        MutableStateFlow(emptyList()),
        MutableStateFlow(emptyList()),
        {},
        {},
        {},
        {},
    )
}
