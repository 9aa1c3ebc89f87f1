package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

public class CatalogItemsScaffoldSearchAction(
    private val uiState: CatalogItemsUiState,
    private val overflowMenuItems: State<List<ScaffoldDropdownMenuItem?>>,
) {
    @Composable
    public operator fun RowScope.invoke() {
        // The search button comes before the overflow menu in the app bar row.
        IconButton(
            onClick = uiState.onSearch,
            content = `ComposableSingletons$CatalogItemsScreenKt`.`lambda$-1618350194`,
        )
        // The list goes to the menu as is, null entries included.
        AppBarOverflowMenu(menuItems = overflowMenuItems.value)
    }
}
