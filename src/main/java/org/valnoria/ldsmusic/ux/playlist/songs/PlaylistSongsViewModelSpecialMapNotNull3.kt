/*
 * Maps the nullable playlist StateFlow to a Flow of Boolean. Each collect call subscribes to the
 * source and routes every value through a PlaylistSongsViewModelSpecialMapNotNull3Collector.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.coroutines.flow.StateFlow

/** Transform StateFlow, reshape, THEN FILTER NULL. */
class PlaylistSongsViewModelSpecialMapNotNull3(
    /** The source [StateFlow] to read from. */
    private val unsafeTransformInlined: kotlinx.coroutines.flow.StateFlow<org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems?>,
) : kotlinx.coroutines.flow.Flow<kotlin.Boolean> {
    
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean>) {
        unsafeTransformInlined
            .collect(PlaylistSongsViewModelSpecialMapNotNull3Collector(collector))
    }
}
