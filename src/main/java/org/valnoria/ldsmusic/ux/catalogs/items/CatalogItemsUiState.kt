package org.valnoria.ldsmusic.ux.catalogs.items

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.db.types.ListViewType

/**
 * Holds the catalog items state flows and event callbacks. The flows are star-projected, so
 * readers see their values only as Any? and must cast them. The generated equals compares the
 * lambdas by identity.
 */
data class CatalogItemsUiState(
    val dialogUiStateFlow: StateFlow<*>,
    val appBarMenuItemsFlow: StateFlow<*>,
    val catalogListFlow: StateFlow<*>,
    val titleFlow: StateFlow<*>,
    val documentViewsFlow: StateFlow<*>,
    val isAddingSongsToPlaylist: StateFlow<*>,
    val isPreparingSongsToPlay: StateFlow<*>,
    val isPlayingFlow: StateFlow<*>,
    val isPreparingCatalogList: StateFlow<*>,
    val selectedListViewTypeFlow: StateFlow<*>,
    val viewTypesOptionsFlow: StateFlow<*>,
    val onCatalogItemClicked: (CatalogFolderItemView) -> Unit,
    val onSearch: () -> Unit,
    val onPlayAllItems: () -> Unit,
    val onPausePlay: () -> Unit,
    val onShuffleAllItems: () -> Unit,
    val onListViewTypeChanged: (ListViewType) -> Unit,
    val onSetCurrentlyPlayingSessionId: () -> Unit,
    val getCurrentlyPlayingSessionId: StateFlow<*>,
    val mediaSessionId: MediaSessionId?
)
