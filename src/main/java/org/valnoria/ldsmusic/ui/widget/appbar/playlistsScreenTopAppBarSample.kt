/*
 * Exposes a composable lambda that renders PlaylistsScreenTopAppBar with empty lists,
 * allPlaylistsCurrentPath false and no-op scrollBehavior and navigateToPlaylist callbacks.
 */
package org.valnoria.ldsmusic.ui.widget.appbar

import androidx.compose.runtime.Composable

internal val playlistsScreenTopAppBarSample: @Composable () -> Unit
    get() = {
        PlaylistsScreenTopAppBar(
            paths = emptyList(),
            allPlaylistsCurrentPath = false,
            pinnedPlaylistItems = emptyList(),
            screenStateRefreshing = emptyList(),
            scrollBehavior = {},
            navigateToPlaylist = {},
        )
    }
