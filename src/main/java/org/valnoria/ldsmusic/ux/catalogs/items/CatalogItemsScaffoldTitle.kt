/*
 * Shows the screen title in the app bar, unwrapping the Title's value and limiting it to two
 * lines.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import org.valnoria.ldsmusic.domain.Title
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle

public class CatalogItemsScaffoldTitle(
    private val title: State<Title>,
) {
    @Composable
    public operator fun invoke() {
        AppBarTitle(title = title.value.value, maxLines = 2)
    }
}
