/*
 * Loads the playlist for the songs screen by one of three paths, chosen from preview mode and
 * connectivity. In preview mode with a connection, it fetches the shared playlist. A failed fetch
 * or a trashed playlist shows a dialog whose confirm button pops the back stack. Any other result
 * is converted into a playlist with items. In preview mode without a connection, it shows the
 * no-internet dialog. Otherwise it collects the local database flow for the playlist id, and
 * collect suspends until that flow completes.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState

internal suspend fun PlaylistSongsViewModel.setUpPlaylists(vm: PlaylistSongsViewModel = this) {
    // Previewing a shared playlist loads it from the share service instead of the local database
    if (vm.isPlaylistPreviewModeFlow.value && vm.networkUtil.isConnected()) {
        // A null share key is passed on as an empty string instead of skipping the lookup.
        val sharedPlaylistDto = vm.playlistShare.getSharedPlaylistPreview(vm.playlistSongsRoute.sharedPlaylistKey?.value.orEmpty())
        when {
            sharedPlaylistDto == null -> {
                vm.dialogUiStateFlow.value = MessageDialogUiState(
                    title = ViewPlaylistFailedTitle,
                    text = ViewPlaylistFailedDescription,
                    icon = { Icon(Icons.Default.Error, contentDescription = null) },
                    confirmButtonText = ViewPlaylistFailedOk,
                    onConfirm = { vm.popBackStack() },
                )
            }

            sharedPlaylistDto.status == AnnotationStatusType.TRASHED -> {
                vm.dialogUiStateFlow.value = MessageDialogUiState(
                    title = SharedPlaylistDeletedTitle,
                    text = SharedPlaylistDeletedDescription,
                    icon = { Icon(Icons.Default.Block, contentDescription = null) },
                    confirmButtonText = SharedPlaylistDeletedOk,
                    onConfirm = { vm.popBackStack() },
                )
            }

            else -> {
                // Once an earlier run has found the playlist locally, the function returns early
                // and leaves the preview and loading flag untouched.
                if (vm.playlistsAlreadyExistsFlow.value) return
                val currentPlaylistWithItems = vm.playlistShareProcessor.createPlaylistWithPlaylistItems(
                    shareDto = sharedPlaylistDto,
                )
                // The preview is published and loading cleared before the repository lookup, so
                // the list does not wait on it.
                vm._playlistWithPlaylistItems.value = currentPlaylistWithItems
                vm.isPreparingSongList.value = false
                val existingPlaylist = currentPlaylistWithItems?.playlist
                    ?.id
                    ?.let { vm.playlistRepository.getPlaylistById(it) }
                // A null conversion result, a null id or no matching local row all set this flag
                // to false.
                vm.playlistsAlreadyExistsFlow.value = existingPlaylist != null
            }
        }
    } else if (vm.isPlaylistPreviewModeFlow.value && !vm.networkUtil.isConnected()) {
        vm.showNoInternetPlaylistShareDialog()
    } else {
        // Loading is cleared before collecting because collect suspends here, and each emission
        // goes to PlaylistWithItemsCollector.
        vm.isPreparingSongList.value = false
        vm.playlistRepository.playlistDao()
            .getPlaylistWithPlaylistItemsFlow(id = vm.playlistId)
            .collect(PlaylistWithItemsCollector(vm))
    }
}
