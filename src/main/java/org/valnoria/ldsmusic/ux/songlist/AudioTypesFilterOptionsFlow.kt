/*
 * Asks the view model's audio-types chip use case for the filter options of its publication in the
 * selected locale's code.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.domain.LegacyLocaleCode

class AudioTypesFilterOptionsFlow(
    private val viewModel: SongListViewModel,
) {
    suspend operator fun invoke(
        selectedLocaleCode: LegacyLocaleCode,
        trigger: Int
    ) = viewModel.audioTypesFilterChipsUseCase(viewModel.publicationId, selectedLocaleCode.value)
}
