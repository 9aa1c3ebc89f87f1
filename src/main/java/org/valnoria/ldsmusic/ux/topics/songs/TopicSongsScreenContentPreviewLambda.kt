/*
 * Wraps TopicSongsScaffold over a given ui state in a composable function object whose back action
 * does nothing.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private class TopicSongsScreenContentPreviewLambda(private val songsByTopicUiState: SongsByTopicUiState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopicSongsScaffold(
            uiState = songsByTopicUiState,
            onBack = remember { {} }
        )
    }
}
