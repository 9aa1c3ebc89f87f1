/*
 * Provides an app bar title slot that shows the library_page_adding_songs_to_playlist_title
 * string, resolved from resources each time the lambda is composed.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle

internal val catalogsScreenAddingSongsTitle: @Composable () -> Unit = {
    AppBarTitle(stringResource(R.string.library_page_adding_songs_to_playlist_title))
}
