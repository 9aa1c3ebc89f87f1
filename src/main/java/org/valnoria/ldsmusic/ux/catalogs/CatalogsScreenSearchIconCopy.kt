/*
 * Top-level composable lambda drawing Icons.Rounded.Search; the second positional argument to Icon
 * is the content description, taken from action_search.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import org.valnoria.ldsmusic.R

internal val catalogsScreenSearchIconCopy: @Composable () -> Unit = {
    Icon(Icons.Rounded.Search, stringResource(R.string.action_search))
}
