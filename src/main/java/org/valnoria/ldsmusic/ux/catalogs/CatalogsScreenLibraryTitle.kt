/*
 * Provides an app bar title slot that shows the library_page_title string through AppBarTitle,
 * resolved on each composition.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle

internal val catalogsScreenLibraryTitle: @Composable () -> Unit = {
    AppBarTitle(stringResource(R.string.library_page_title))
}
