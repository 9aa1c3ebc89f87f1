package org.valnoria.ldsmusic.ux.downloads

private class ItemContentTypeLambda(
    private val items: List<DownloadItem>,
) : (Int) -> Any? {
    // Items have no content type; the item is still looked up so a bad index fails here.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
