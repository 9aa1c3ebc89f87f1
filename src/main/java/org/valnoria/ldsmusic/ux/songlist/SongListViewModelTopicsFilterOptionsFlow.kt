/*
 * Fetches topic filter chip options for this publication in the given locale through the use case.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.domain.LegacyLocaleCode

internal suspend fun SongListViewModel.topicsFilterOptionsFor(localeCode: LegacyLocaleCode) =
    topicsFilterChipsUseCase.invoke(localeTag = localeCode, publicationId = publicationId)
