/*
 * Returns the items not already in the existing list, using PlaylistItem equality; each check
 * scans that whole list.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

class ExcludeExistingPlaylistItems {

    operator fun invoke(
        items: List<PlaylistItem>,
        existingPlaylistItems: List<PlaylistItem>,
    ): List<PlaylistItem> {
        return items.filter { item -> item !in existingPlaylistItems }
    }
}
