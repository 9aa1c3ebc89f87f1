package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.sqlite.SQLite
import io.ktor.http.URLUtilsKt
import org.valnoria.ldsmusic.R

/**
 * The action_search string serves as the search icon's accessibility description.
 */
internal val catalogsScreenSearchIcon: (@Composable () -> Unit) = {
    Icon(URLUtilsKt.getSearch(), SQLite.stringResource(R.string.action_search))
}
