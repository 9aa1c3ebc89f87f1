/*
 * Gathers the catalogs screen's observable state and its user-action callbacks into one immutable
 * value, so that the screen reads the current values from StateFlows and reports user actions back
 * through the lambdas.
 */
package org.valnoria.ldsmusic.ux.catalogs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.auth.AccountUtil.AccountSettingsState
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

/**
 * Only catalogListFlow lacks a default, so every caller must supply it. Each other flow defaults
 * to its own MutableStateFlow holding an empty list, false, a default AccountSettingsState or
 * null, and each callback defaults to a no-op. Data-class equality compares the flow and lambda
 * references, not the values they hold.
 */
data class CatalogsUiState(
    val appBarMenuItemsFlow: StateFlow<List<AppBarMenuItem>> = MutableStateFlow(emptyList()),
    val isRefreshingFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val catalogListFlow: StateFlow<List<ListElement>>,
    val showBetaBannerFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val isAddingSongsToPlaylistFlow: StateFlow<Boolean> = MutableStateFlow(false),
    private val accountSettingsStateFlow: StateFlow<AccountSettingsState> = MutableStateFlow(AccountSettingsState()),
    private val onShowSyncPrompt: () -> Unit = {},
    val onBetaBannerClose: () -> Unit = {},
    val onBetaJoin: () -> Unit = {},
    val onCatalogClicked: (CatalogFolderItemView) -> Unit = {},
    val onRefresh: () -> Unit = {},
    val onSearch: () -> Unit = {},
    val dialogUiStateFlow: StateFlow<DialogUiState<*>?> = MutableStateFlow(null),
)
