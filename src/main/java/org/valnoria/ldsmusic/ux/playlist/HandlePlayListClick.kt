/*
 * Routes a tap on a playlist by the fields of playListsRoute: it returns the playlist id to the
 * previous screen, adds a document to the playlist, opens the playlist's songs, or copies another
 * playlist into it. The add and copy use cases report back through callbacks that navigate, pop,
 * or set and clear dialogUiStateFlow.
 */
package org.valnoria.ldsmusic.ux.playlist

import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.mobile.navigation.NavigationRoute
import org.valnoria.mobile.navigation.PopResultKeyValue
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsRoute
import org.valnoria.ldsmusic.ux.songlist.SongListRoute

internal suspend fun PlaylistsViewModel.handlePlayListClick(playlistId: PlaylistId) {
    if (playListsRoute.publicationId == null) {
        when {
            // Adding a song needs documentId, locale and mediaType all non-null; if any one is
            // missing, the click falls through to the later branches.
            playListsRoute.documentId != null && playListsRoute.locale != null && playListsRoute.mediaType != null -> addSongToPlaylistUseCase(
                playlistId = playlistId,
                documentId = playListsRoute.documentId,
                locale = playListsRoute.locale,
                mediaType = playListsRoute.mediaType,
                onNavigate = { navigate(it as NavigationRoute, false) },
                onDismiss = { popBackStack() },
                onShowDialog = { dialogUiStateFlow.value = it },
                onDialogDismiss = { dialogUiStateFlow.value = null },
            )

            // With no source playlist to copy from, the tap just opens the tapped playlist's
            // songs.
            playListsRoute.sourcePlayListId == null -> {
                navigate(PlaylistSongsRoute(playlistId = playlistId), false)
            }

            else -> {
                copyToPlaylistUseCase(
                    locale = localeFlow.value.value,
                    playlistId = playlistId,
                    sourcePlayListId = playListsRoute.sourcePlayListId,
                    onShowOptions = { dialogUiStateFlow.value = it },
                    onDismissDialog = { dialogUiStateFlow.value = null },
                    onBack = { popBackStack() },
                )
            }
        }
    } else {
        // The playlist id is popped as the result; the target SongListRoute is built only when the
        // route has a locale, otherwise null is passed.
        popBackStackWithResult(listOf(PopResultKeyValue(value = playlistId.value)), playListsRoute.locale?.let { SongListRoute(locale = it, publicationId = playListsRoute.publicationId) })
    }
}
