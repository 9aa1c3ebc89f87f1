/*
 * Turns the nullable playlist StateFlow into a Flow of playlist-item lists. Each collect call
 * subscribes to the source and passes every snapshot to a
 * PlaylistSongsViewModelSpecialMapNotNull2Collector. That collector gets the view model so it can
 * reach the catalog repository.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.coroutines.flow.StateFlow

/** Transform StateFlow, reshape, THEN FILTER NULL. */
class PlaylistSongsViewModelSpecialMapNotNull2(
    /** The source [StateFlow] to read from. */
    private val unsafeTransformInlined: kotlinx.coroutines.flow.StateFlow<org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems?>,
    private val model: PlaylistSongsViewModel,
) : kotlinx.coroutines.flow.Flow<kotlin.collections.List<org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem>> {
    
    /**
     * Each collector gets its own collector object, so separate collectors of this flow share
     * nothing.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.collections.List<org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem>>) {
        unsafeTransformInlined
            .collect(PlaylistSongsViewModelSpecialMapNotNull2Collector(collector, model))
    }
}
