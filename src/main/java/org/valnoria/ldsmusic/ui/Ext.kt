package org.valnoria.ldsmusic.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared by the list and grid versions so both leave the same empty space below the last item.
 */
private val BOTTOM_SPACER_HEIGHT = 120.dp

/**
 * A list item spans the full width, so one spacer is enough here, unlike the grid version.
 */
fun LazyListScope.bottomSpacer() {
    item { Spacer(Modifier.height(BOTTOM_SPACER_HEIGHT)) }
}

// One spacer item per column so the whole last row gets the bottom padding
fun LazyGridScope.bottomSpacer(columns: Int) {
    repeat(columns) { item { Spacer(Modifier.height(BOTTOM_SPACER_HEIGHT)) } }
}
