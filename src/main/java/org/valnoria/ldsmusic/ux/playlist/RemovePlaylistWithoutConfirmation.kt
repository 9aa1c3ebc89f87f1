package org.valnoria.ldsmusic.ux.playlist

import org.valnoria.ldsmusic.model.db.types.ShareStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

internal suspend fun PlaylistsViewModel.removePlaylistWithoutConfirmation(playlistWithPlaylistItems: PlaylistWithPlaylistItems) {
    val playlistId = playlistWithPlaylistItems.playlist.id
    // A playlist the repository cannot find gives null here, so it is trashed rather than deleted.
    val playlistDb = playlistRepository.getPlaylistById(playlistId)
    // Playlists shared with the user are deleted; all others are moved to the trash
    if (playlistDb?.sharedStatus == ShareStatusType.SHARED_WITH_ME) {
        playlistRepository.deletePlaylist(playlistId)
    } else {
        playlistRepository.updatePlaylistStatusToTrashed(playlistId)
    }
}
