/*
 * Passes topic to songUiState.onTopicClick and does nothing else.
 */
package org.valnoria.ldsmusic.ux.songs.song

import org.valnoria.ldsmusic.model.db.catalog.topic.Topic

internal fun navigateToTopic(songUiState: SongUiState, topic: Topic) {
songUiState.onTopicClick(topic)
}
