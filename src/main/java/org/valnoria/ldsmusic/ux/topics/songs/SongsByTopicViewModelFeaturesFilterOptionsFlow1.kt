package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem

internal suspend fun SongsByTopicViewModel.featuresFilterOptionsFlow(
  localeCode: LegacyLocaleCode,
  filteredSongIds: List<DocumentId>,
): List<ChipItem> {
  return featuresFilterChipsUseCase.invoke(localeCode, filteredSongIds)
}
