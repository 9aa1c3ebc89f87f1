/*
 * Turns an index-and-item key function into an index-only lookup over a fixed list.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

class PlaylistGridItemKeyLambda<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
