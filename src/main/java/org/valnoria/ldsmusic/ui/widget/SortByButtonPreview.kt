/*
 * Previews the sort button with NUMERIC selected and a handler that does nothing.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.ui.util.ThemePreviews

@ThemePreviews
@Composable
private fun SortByButtonPreview() {
    // Every SongListSortType entry is offered, in declaration order.
    val values = SongListSortType.entries.toList()
    SortByButton(
        sortOptions = values,
        selectedSortType = SongListSortType.NUMERIC,
        onSetSortType = {},
    )
}
