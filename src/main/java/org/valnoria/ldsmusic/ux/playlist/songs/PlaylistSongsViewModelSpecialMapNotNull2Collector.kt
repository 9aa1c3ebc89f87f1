/*
 * For each playlist snapshot, emits the items whose document cannot be found in the catalog
 * repository, looked up by the item's locale value and documentId. Item order is kept. For
 * example, items A, B and C where only B's lookup returns null yield [B].
 */
package org.valnoria.ldsmusic.ux.playlist.songs

class PlaylistSongsViewModelSpecialMapNotNull2Collector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<kotlin.collections.List<org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem>>,
    private val model: PlaylistSongsViewModel,
) : kotlinx.coroutines.flow.FlowCollector<org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems?> {
    
    override suspend fun emit(value: org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems?) {
        // Find which playlist items contain a documentId not in the catalogs.
        val reshapedResult = mutableListOf<org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem>()
        // A null snapshot or a null item list skips the loop but still emits, so downstream
        // receives an empty list rather than nothing.
        value?.playlistItems?.forEach { item ->
            if (model.catalogRepository.getDocument(item.locale.value, item.documentId) == null) {
                reshapedResult.add(item)
            }
        }
        // Emits once per upstream value, even when no item is missing.
        collector.emit(reshapedResult)
    }
}
