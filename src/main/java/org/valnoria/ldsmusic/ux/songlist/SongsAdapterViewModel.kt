/*
 * Receives song row clicks from SongsAdapter, given the song's collection id and item id.
 */
package org.valnoria.ldsmusic.ux.songlist

interface SongsAdapterViewModel {

    fun onSongClicked(collectionId: Long, itemId: Long)

}
