/*
 * Renders SongListScaffold from two lateinit properties, which must both be assigned before the
 * first invocation or the read throws.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

private class SongListScaffoldPreviewContent : @Composable () -> Unit {
    lateinit var uiState: SongListUiState

    lateinit var navController: NavHostController

    @Composable
    override fun invoke() {
        SongListScaffold(
            state = uiState,
            controller = navController,
        )
    }
}
