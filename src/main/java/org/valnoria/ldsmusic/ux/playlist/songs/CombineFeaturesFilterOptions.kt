/*
 * Delegates to the feature filter chips use case, unwrapping the locale code to its raw value.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

internal suspend fun PlaylistSongsViewModel.combineFeaturesFilterOptions(
    localeCode: LegacyLocaleCode,
    documentIds: List<DocumentId>
) = featuresFilterChipsUseCase.invoke(localeCode.value, documentIds)
