/*
 * Asks the view model's feature chip use case for filter options for the locale's code and the
 * current publication id value.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.domain.LegacyLocaleCode

class FeaturesFilterOptionsFlow(
    private val viewModel: SongListViewModel,
) {
    suspend operator fun invoke(
        localeCode: LegacyLocaleCode,
        trigger: Int
    ) = viewModel.featuresFilterChipsUseCase.invoke(localeCode.value, viewModel.publicationId.value)
}
