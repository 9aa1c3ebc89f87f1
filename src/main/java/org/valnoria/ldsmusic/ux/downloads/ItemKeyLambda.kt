/*
 * Turns an index into a grid key by passing the index and its item to key.
 */
package org.valnoria.ldsmusic.ux.downloads

private class ItemKeyLambda(
    private val key: (Int, DownloadItem) -> Any,
    private val items: List<DownloadItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
