/*
 * Maps the nullable playlist StateFlow to a Flow whose elements are themselves flows of audio-type
 * filter chips. Each collect call routes every snapshot through a
 * PlaylistSongsViewModelSpecialMapNotNull4Collector, which uses the view model's chip use case.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.coroutines.flow.StateFlow

/** Transform StateFlow, reshape, THEN FILTER NULL. */
class PlaylistSongsViewModelSpecialMapNotNull4(
    /** The source [StateFlow] to read from. */
    private val unsafeTransformInlined: kotlinx.coroutines.flow.StateFlow<org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems?>,
    private val model: PlaylistSongsViewModel,
) : kotlinx.coroutines.flow.Flow<kotlinx.coroutines.flow.Flow<*>> {
    
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlinx.coroutines.flow.Flow<*>>) {
        unsafeTransformInlined
            .collect(PlaylistSongsViewModelSpecialMapNotNull4Collector(collector, model))
    }
}
