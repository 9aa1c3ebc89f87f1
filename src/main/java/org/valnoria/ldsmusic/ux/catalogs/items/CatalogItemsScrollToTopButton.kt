/*
 * A small floating button that animates a lazy grid back to its first item. The caller decides
 * when it is visible.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R

/**
 * Shown once the grid has scrolled past its first item: takes the grid back to the top.
 */
@Composable
fun CatalogItemsScrollToTopButton(showScrollToTopButton: Boolean, gridState: LazyGridState) {
    // Returning early keeps the coroutine scope below out of composition while the button is
    // hidden.
    if (!showScrollToTopButton) return
    // This scope is cancelled when the button leaves composition, so hiding the button
    // mid-animation stops the scroll.
    val scope = rememberCoroutineScope()
    // animateScrollToItem suspends, so it is launched instead of being called from the click
    // handler.
    SmallFloatingActionButton(onClick = { scope.launch { gridState.animateScrollToItem(0) } }) {
        Icon(Icons.Rounded.KeyboardArrowUp, contentDescription = stringResource(R.string.scroll_to_top))
    }
}
