/*
 * Syncs playlists only for signed-in users, holding isRefreshingFlow true while the sync runs.
 */
package org.valnoria.ldsmusic.ux.playlist

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun PlaylistsViewModel.refreshPlaylists() {
    if (!accountSettingsStateFlow.value.isSignedIn) return

    isRefreshingFlow.update { true }
    delay(100)
    playlistSync.sync()
    isRefreshingFlow.update { false }
}
