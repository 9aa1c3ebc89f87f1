/*
 * Shows SortByButton offering every SongListSortType entry, with NUMERIC selected and a callback
 * that ignores the user's choice.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.model.db.types.SongListSortType

val lambdaMinus1528647507: @Composable () -> Unit = {
    SortByButton(
        sortOptions = SongListSortType.entries.toList(),
        onSetSortType = {},
        selectedSortType = SongListSortType.NUMERIC
    )
}
