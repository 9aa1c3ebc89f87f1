/*
 * Narrows a playlist list for display by dropping the entries in editPlaylistsToRemove and every
 * trashed playlist, raising the view model's isPreparingSongList flag while it works.
 */
package org.valnoria.ldsmusic.ux.playlist

import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

internal class PlaylistItemsFilter(
    private val model: PlaylistsViewModel,
) {
    suspend operator fun invoke(
        it: List<PlaylistWithPlaylistItems>?,
        editPlaylistsToRemove: List<PlaylistWithPlaylistItems>,
    ): List<PlaylistWithPlaylistItems>? {
        model.isPreparingSongList.value = true
        // A null input gives null; contains uses equals, so an entry is dropped only when it
        // equals one in the removal list.
        val result = it
            ?.filterNot { editPlaylistsToRemove.contains(it) }
            ?.filter {
                it.playlist.status != AnnotationStatusType.TRASHED
            }
        model.isPreparingSongList.value = false
        return result
    }

}
