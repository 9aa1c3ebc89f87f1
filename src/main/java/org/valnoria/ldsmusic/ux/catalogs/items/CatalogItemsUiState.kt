package org.valnoria.ldsmusic.ux.catalogs.items

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.types.ListViewType
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

/**
 * Holds the catalog items state flows and event callbacks. The generated equals compares the
 * lambdas by identity.
 */
data class CatalogItemsUiState(
    val dialogUiStateFlow: StateFlow<DialogUiState<*>?>,
    val appBarMenuItemsFlow: StateFlow<List<AppBarMenuItem>>,
    val catalogListFlow: StateFlow<List<ListElement>>,
    val titleFlow: StateFlow<Title>,
    val documentViewsFlow: StateFlow<List<DocumentView>>,
    val isAddingSongsToPlaylist: StateFlow<Boolean>,
    val isPreparingSongsToPlay: StateFlow<Boolean>,
    val isPlayingFlow: StateFlow<Boolean>,
    val isPreparingCatalogList: StateFlow<Boolean>,
    val selectedListViewTypeFlow: StateFlow<ListViewType>,
    val viewTypesOptionsFlow: StateFlow<List<ListViewType>>,
    val onCatalogItemClicked: (CatalogFolderItemView) -> Unit,
    val onSearch: () -> Unit,
    val onPlayAllItems: () -> Unit,
    val onPausePlay: () -> Unit,
    val onShuffleAllItems: () -> Unit,
    val onListViewTypeChanged: (ListViewType) -> Unit,
    val onSetCurrentlyPlayingSessionId: () -> Unit,
    val getCurrentlyPlayingSessionId: StateFlow<MediaSessionId?>,
    val mediaSessionId: MediaSessionId?
)
