/*
 * One-argument callback that builds a PlayItemNextAction for the given document view and invokes
 * it in a coroutine in viewModelScope.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

private class SongsByTopicViewModelUiState5(private val receiver: SongsByTopicViewModel) : Function1<DocumentView, Unit> {
    override fun invoke(p1: DocumentView) {
        receiver.viewModelScope.launch { PlayItemNextAction(receiver, p1)() }
    }
}
