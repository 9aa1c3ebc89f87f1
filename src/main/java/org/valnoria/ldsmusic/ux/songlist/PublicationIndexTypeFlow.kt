package org.valnoria.ldsmusic.ux.songlist

import kotlinx.coroutines.flow.emptyFlow

import org.valnoria.ldsmusic.domain.LegacyLocaleCode

// publicationType only triggers a new lookup; the query itself depends on the locale and publication id
fun SongListViewModel.publicationIndexTypeFlow(locale: LegacyLocaleCode, publicationType: Int) =
    catalogRepository.catalogDatabase(locale.value)?.documentDao()?.findPublicationIndexTypeFlow(publicationId = publicationId) ?: emptyFlow()
