/*
 * One-argument callback that launches onDownloadRemove for the given media type as a coroutine in
 * viewModelScope, so the work is cancelled with the view model's scope.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

private class SongsByTopicViewModelUiState15(private val receiver: SongsByTopicViewModel) : Function1<DocumentMediaType, Unit> {
    override fun invoke(p1: DocumentMediaType) {
        receiver.viewModelScope.launch { with(receiver) { onDownloadRemove(p1) } }
    }
}
