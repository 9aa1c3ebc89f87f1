/*
 * Reads the locale, search text and sort type from one combined array of latest values, asks the
 * catalog repository for the matching publication flow, and emits that flow itself as a single
 * value.
 */
package org.valnoria.ldsmusic.ux.songlist

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.types.SongListSortType

suspend fun SongListViewModel.emitPublicationFlow(
    collector: FlowCollector<Any?>,
    os: Array<Any?>,
) {
    // Slot order is fixed: locale, then search text, then sort type; a wrong type fails the cast.
    val localeCode = os[0] as LegacyLocaleCode
    val publicationId = publicationId
    val searchText = os[1] as String
    val sortType = os[2] as SongListSortType

    val publicationFlow = catalogRepository.getPublicationFlow(
        localeCode.value,
        publicationId,
        searchText,
        sortType,
    )
    collector.emit(publicationFlow)
}
