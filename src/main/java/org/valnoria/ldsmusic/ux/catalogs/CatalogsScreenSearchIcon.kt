/*
 * Stores a composable that draws the rounded search icon, with the action_search string as its
 * content description so screen readers announce it.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import org.valnoria.ldsmusic.R

internal val catalogsScreenSearchIcon: (@Composable () -> Unit) = {
    Icon(Icons.Rounded.Search, stringResource(R.string.action_search))
}
