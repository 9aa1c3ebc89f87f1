/*
 * Adapts the nullable playlist StateFlow into a Flow of Any. Each collect call subscribes to the
 * source and hands every value to a PlaylistSongsViewModelSpecialMapNotNull1Collector wrapping the
 * downstream collector.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.coroutines.flow.StateFlow

/** Transform StateFlow, reshape AND FILTER NULL. */
class PlaylistSongsViewModelSpecialMapNotNull1(
    /** The source [StateFlow] to read from. */
    private val unsafeTransformInlined: kotlinx.coroutines.flow.StateFlow<org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems?>,
) : kotlinx.coroutines.flow.Flow<kotlin.Any> {
    
    /**
     * The source is a StateFlow, which never completes, so this call suspends until the collecting
     * coroutine is cancelled.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Any>) {
        unsafeTransformInlined
            .collect(PlaylistSongsViewModelSpecialMapNotNull1Collector(collector))
    }
}
