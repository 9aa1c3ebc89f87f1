/*
 * Defines the two layouts a catalog folder can use, each pairing a label string resource with an
 * icon for display.
 */
package org.valnoria.ldsmusic.model.db.types

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.GridView
import androidx.compose.ui.graphics.vector.ImageVector
import org.valnoria.ldsmusic.R

/**
 * How a catalog folder lays out its items.
 */
enum class ListViewType(@StringRes val labelStringId: Int, val icon: ImageVector) {
    GRID_VIEW(R.string.list_view_type_grid, Icons.Filled.GridView),
    /**
     * The auto-mirrored icon flips in right-to-left layouts.
     */
    LIST_VIEW(R.string.list_view_type_list, Icons.AutoMirrored.Filled.ViewList),
}
