/*
 * Supplies the app bar's action row: a search button wired to uiState.onSearch, followed by an
 * overflow menu of the current menu items. As a RowScope extension it must run inside a Row, and
 * reading the items during composition refreshes the menu when the list changes.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import org.valnoria.ldsmusic.ux.catalogs.catalogsScreenSearchIcon
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarOverflowMenu

public class CatalogItemsScaffoldSearchAction(
    private val uiState: CatalogItemsUiState,
    private val overflowMenuItems: State<List<AppBarMenuItem>>,
) {
    @Composable
    public operator fun RowScope.invoke() {
        IconButton(
            onClick = uiState.onSearch,
            content = catalogsScreenSearchIcon,
        )
        AppBarOverflowMenu(menuItems = overflowMenuItems.value)
    }
}
