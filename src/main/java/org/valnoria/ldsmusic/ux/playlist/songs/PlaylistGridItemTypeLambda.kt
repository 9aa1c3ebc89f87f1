/*
 * Takes a grid index, reads that item (throwing if out of range), and always returns null.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

private class PlaylistGridItemTypeLambda(private val items: List<*>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        items[(p1 as Number).toInt()]
        return null
    }
}
