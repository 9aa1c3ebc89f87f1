/*
 * Holds lyrics and song UI state so one no-argument composable call renders them through
 * ExtraVerses.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.model.repository.LyricsResult

@Suppress("RedundantVisibilityModifier", "WeakerAccess", "unused")
public class XmlExtraVersesContent(
  private val lyricSongResult: LyricsResult, 
  private val uiState: SongUiState,
) {
  @Composable
  public operator fun invoke() {
    ExtraVerses(lyricSongResult, uiState)
  }
}
