package org.valnoria.ldsmusic.ux.playlist

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data class PlaylistsRoute(
    val documentId: DocumentId? = null,
    val locale: LegacyLocaleCode? = null,
    val mediaType: DocumentMediaType? = null,
    val sourcePlayListId: PlaylistId? = null,
    val publicationId: PublicationId? = null
) : NavigationRoute
