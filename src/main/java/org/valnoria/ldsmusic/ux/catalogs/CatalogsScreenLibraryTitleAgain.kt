/*
 * Wraps the library_page_title string resource in AppBarTitle, kept as a top-level composable
 * lambda so the same instance is reused as a slot.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle

internal val catalogsScreenLibraryTitleAgain: @Composable () -> Unit = {
    AppBarTitle(
        stringResource(R.string.library_page_title),
    )
}
