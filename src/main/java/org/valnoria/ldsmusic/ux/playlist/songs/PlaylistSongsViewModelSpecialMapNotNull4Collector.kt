/*
 * Builds the list of media types present in a playlist snapshot and passes it to the view model's
 * audioTypesFilterChipsUseCase.getChipItems. The resulting flow is emitted downstream. Items
 * without a documentMediaType are skipped, and distinct keeps the first occurrence of each type.
 * For example, types X, null, X, Y become [X, Y].
 */
package org.valnoria.ldsmusic.ux.playlist.songs

class PlaylistSongsViewModelSpecialMapNotNull4Collector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<kotlinx.coroutines.flow.Flow<*>>,
    private val model: PlaylistSongsViewModel,
) : kotlinx.coroutines.flow.FlowCollector<org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems?> {
    
    /**
     * A null snapshot or a null item list still produces a call, with an empty list, so every
     * upstream value emits.
     */
    override suspend fun emit(value: org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems?) {
        // Audio type filter chips for the distinct media types in the playlist
        val reshapedResult =
            this@PlaylistSongsViewModelSpecialMapNotNull4Collector
                .model.audioTypesFilterChipsUseCase
                .getChipItems(
                    value?.playlistItems?.mapNotNull { item -> item.documentMediaType }
                        ?.distinct() ?: emptyList(),
                )
        collector.emit(reshapedResult)
    }
}
