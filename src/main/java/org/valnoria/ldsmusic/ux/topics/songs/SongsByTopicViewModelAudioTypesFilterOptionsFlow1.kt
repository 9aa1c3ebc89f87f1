/*
 * Asks the audio-types chip use case for filter chips that fit the given song ids in one locale,
 * passing the locale as its plain value.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import kotlinx.coroutines.flow.Flow

internal suspend fun SongsByTopicViewModel.audioTypesFilterOptionsFlow(
  localeCode: LegacyLocaleCode,
  filteredSongIds: List<DocumentId>,
): Flow<List<ChipItem>> {
  return audioTypesFilterChipsUseCase.invoke(localeCode.value, filteredSongIds)
}
