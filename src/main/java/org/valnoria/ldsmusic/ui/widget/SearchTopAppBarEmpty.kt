/*
 * Previews the search app bar with an empty query, no scroll behavior and callbacks that do
 * nothing.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.valnoria.ldsmusic.domain.ENG_LEGACY_CODE

@Preview
@Composable
fun SearchTopAppBarEmpty() {
    SearchTopAppBar("", {}, ENG_LEGACY_CODE.value, scrollBehavior = null, onBackClick = {}, onSearch = {})
}
