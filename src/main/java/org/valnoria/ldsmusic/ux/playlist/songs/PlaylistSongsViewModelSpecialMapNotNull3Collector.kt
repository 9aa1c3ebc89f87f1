/*
 * Emits one Boolean per playlist snapshot, true only when the playlist's sharedStatus equals
 * SHARED_WITH_OTHERS.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.model.db.types.ShareStatusType

class PlaylistSongsViewModelSpecialMapNotNull3Collector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems?> {
    
    /**
     * A null snapshot or a null playlist makes the safe-call chain yield null, and null compared
     * with the enum is false. Nulls therefore become false rather than being dropped.
     */
    override suspend fun emit(value: org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems?) {
        // Whether the playlist is shared with others
        val reshapedResult =
            value?.playlist?.sharedStatus == ShareStatusType.SHARED_WITH_OTHERS
        collector.emit(reshapedResult)
    }
}
