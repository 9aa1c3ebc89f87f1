package org.valnoria.ldsmusic.ux.playlist

import kotlinx.coroutines.flow.update
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.types.ShareStatusType

internal suspend fun PlaylistsViewModel.removeSelectedPlaylistsConfirmed() {
  selectedPlaylistsIdsFlow.value.forEach { playlistId ->
    // Verify that the playlist is eligible to be trashed
    val playlist = playlistRepository.getPlaylistById(id = playlistId)

    // A null playlist is not SHARED_WITH_ME, so unknown ids get trashed.
    if (playlist?.sharedStatus == ShareStatusType.SHARED_WITH_ME) {
      // Playlists shared with the user are deleted instead of trashed
      playlistRepository.deletePlaylist(id = playlistId)
    } else {
      playlistRepository.updatePlaylistStatusToTrashed(id = playlistId)
    }
  }

  // Cleared after the loop, which iterates the snapshot read at its start.
  selectedPlaylistsIdsFlow.update { emptyList() }

  // Leave edit mode when the playlist list is empty or only trashed playlists remain
  if (playlistRepository.playlistDao().verifyOnlyTrashedPlaylists(annotationStatusType = AnnotationStatusType.TRASHED).not()) {
    // A null item list does not count as empty here.
    if (playlistItemsFlow.value?.isEmpty() == true) {
      setEditModeEnabled(false)
    }
  } else {
    setEditModeEnabled(false)
  }
}
