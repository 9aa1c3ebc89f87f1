/*
 * Wraps a topic list and song UI state so one no-argument composable call renders them as a topic
 * chip row.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic

@Suppress("RedundantVisibilityModifier", "WeakerAccess", "unused")
public class TopicChipPreviewContent(
  private val topicList: List<Topic>, 
  private val uiState: SongUiState,
) {
  @Composable
  public operator fun invoke() {
    TopicChipRow(uiState, topicList)
  }
}
