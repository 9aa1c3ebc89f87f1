/*
 * Launches a SongClickedAction for the clicked document in viewModelScope, passing the raw id
 * value rather than the DocumentId wrapper.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.domain.DocumentId

private class SongsByTopicViewModelUiState3(private val receiver: SongsByTopicViewModel) : Function1<DocumentId, Unit> {
    override fun invoke(p1: DocumentId) {
        receiver.viewModelScope.launch { SongClickedAction(receiver, p1.value)() }
    }
}
