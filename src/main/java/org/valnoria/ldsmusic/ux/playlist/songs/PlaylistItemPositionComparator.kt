/*
 * Orders elements by ascending position; every element must be a PlaylistItem, since both
 * arguments are cast.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

class PlaylistItemPositionComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val p1 = o1 as PlaylistItem
        val p2 = o2 as PlaylistItem

        return compareValues(p1.position, p2.position)
    }
}
