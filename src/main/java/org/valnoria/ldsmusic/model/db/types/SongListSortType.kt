package org.valnoria.ldsmusic.model.db.types

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.FormatListNumbered
import androidx.compose.material.icons.filled.SortByAlpha
import androidx.compose.ui.graphics.vector.ImageVector
import org.valnoria.ldsmusic.R

/**
 * How a publication's song list is ordered; stored by name in DataStore. labelStringId names the
 * menu option, descriptionStringId the current choice on the sort button.
 */
enum class SongListSortType(
    @StringRes val labelStringId: Int,
    @StringRes val descriptionStringId: Int,
    val icon: ImageVector,
) {
    NUMERIC(R.string.sort_type_numeric, R.string.sort_type_numeric_description, Icons.Filled.FormatListNumbered),
    ALPHA(R.string.sort_type_alpha, R.string.sort_type_alpha_description, Icons.Filled.SortByAlpha),
    CHRONOLOGICAL(R.string.sort_type_chronological, R.string.sort_type_chronological_description, Icons.Filled.CalendarMonth),
}
