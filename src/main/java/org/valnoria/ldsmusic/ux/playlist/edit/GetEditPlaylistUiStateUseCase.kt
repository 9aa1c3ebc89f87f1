/*
 * Keeps the editable playlist name and description in two state flows, fills them from the
 * repository when an id is given, and returns a UI state whose save callback writes the current
 * values back and then pops the back stack. The flows belong to the use-case instance, so repeated
 * invoke calls share them.
 */
package org.valnoria.ldsmusic.ux.playlist.edit

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.model.repository.PlaylistRepository

class GetEditPlaylistUiStateUseCase @Inject constructor(
    private val playlistRepository: PlaylistRepository,
) {
    /**
     * Both flows start empty and stay empty when no id is passed, until the user types.
     */
    private val playlistNameFlow = MutableStateFlow("")
    private val playlistDescriptionFlow = MutableStateFlow("")

    private fun onPlaylistNameChanged(name: String) {
        playlistNameFlow.update { name }
    }

    private fun onPlaylistDescriptionChanged(description: String) {
        playlistDescriptionFlow.update { description }
    }

    operator fun invoke(
        scope: CoroutineScope,
        playListId: PlaylistId?,
        popBackStack: () -> Unit,
    ): EditPlaylistUiState {
        // With a null id nothing is loaded, and onEditPlayList below does nothing.
        if (playListId != null) {
            scope.launch {
                val playlist = playlistRepository.getPlaylistById(playListId)
                // A missing playlist or a null title yields an empty string rather than null.
                playlistNameFlow.value = playlist?.title?.value.orEmpty()
                playlistDescriptionFlow.value = playlist?.description.orEmpty()
            }
        }

        return EditPlaylistUiState(
            playlistNameFlow = playlistNameFlow,
            playlistDescriptionFlow = playlistDescriptionFlow,
            onPlaylistNameChanged = ::onPlaylistNameChanged,
            onPlaylistDescriptionChanged = ::onPlaylistDescriptionChanged,
            onEditPlayList = {
                if (playListId != null) {
                    // Launched in the caller's scope, so the save stops if that scope is cancelled
                    // first; it sends whatever the flows hold when the save runs.
                    scope.launch {
                        playlistRepository.editPlaylist(
                            playlistId = playListId,
                            title = playlistNameFlow.value,
                            description = playlistDescriptionFlow.value,
                        )
                        // Navigation happens only after editPlaylist returns.
                        popBackStack()
                    }
                }
            }
        )
    }
}
