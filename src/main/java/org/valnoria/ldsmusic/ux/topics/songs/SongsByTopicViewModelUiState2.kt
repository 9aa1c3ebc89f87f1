/*
 * Zero-argument callback that forwards straight to the view model's onClickSearch.
 */
package org.valnoria.ldsmusic.ux.topics.songs

private class SongsByTopicViewModelUiState2(private val receiver: SongsByTopicViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.onClickSearch()
    }
}
