/*
 * Zero-argument callback that forwards to the view model's onSetCurrentlyPlayingSessionId.
 */
package org.valnoria.ldsmusic.ux.topics.songs

private class SongsByTopicViewModelUiState1(private val receiver: SongsByTopicViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.onSetCurrentlyPlayingSessionId()
    }
}
