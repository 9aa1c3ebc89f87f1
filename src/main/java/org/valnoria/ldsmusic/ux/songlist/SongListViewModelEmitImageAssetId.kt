/*
 * Emits the image asset ID values stored for this publication in the catalog database of the given
 * locale.
 */
package org.valnoria.ldsmusic.ux.songlist

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

suspend fun SongListViewModel.emitImageAssetId(
    collector: FlowCollector<Any?>,
    localeCode: LegacyLocaleCode,
) {
    val publicationId = publicationId
    val catalogDatabase = catalogRepository.catalogDatabase(localeCode.value)
    val dao = catalogDatabase?.publicationDao()
    // If the database or its DAO is null, an empty flow finishes the call with no values.
    val imageAssetIdFlow =
        dao?.getImageAssetId(publicationId) ?: emptyFlow()
    collector.emitAll(imageAssetIdFlow)
}
