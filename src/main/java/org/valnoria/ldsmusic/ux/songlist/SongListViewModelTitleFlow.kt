/*
 * Returns a flow of the publication's folder title from the locale's catalog database, or an empty
 * flow when no database exists.
 */
package org.valnoria.ldsmusic.ux.songlist

import kotlinx.coroutines.flow.emptyFlow
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

internal fun SongListViewModel.titleFlowFor(localeCode: LegacyLocaleCode) =
    catalogRepository
        .catalogDatabase(localeCode.value)
        ?.catalogFolderDao()
        ?.findFolderItemTitle(publicationId = publicationId)
        ?: emptyFlow()
