/*
 * One-argument callback that launches onPlayItem for the given document view in viewModelScope, so
 * the work is cancelled with the view model's scope.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

private class SongsByTopicViewModelUiState4(private val receiver: SongsByTopicViewModel) : Function1<DocumentView, Unit> {
    override fun invoke(p1: DocumentView) {
        receiver.viewModelScope.launch { with(receiver) { onPlayItem(p1) } }
    }
}
