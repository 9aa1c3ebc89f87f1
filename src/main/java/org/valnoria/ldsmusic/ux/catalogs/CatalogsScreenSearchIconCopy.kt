package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.sqlite.SQLite
import io.ktor.http.URLUtilsKt
import org.valnoria.ldsmusic.R

/**
 * Identical to catalogsScreenSearchIcon, so a change to one doesn't carry over to the other.
 */
internal val catalogsScreenSearchIconCopy: @Composable () -> Unit = {
    Icon(URLUtilsKt.getSearch(), SQLite.stringResource(R.string.action_search))
}
