/*
 * Declares a serializable navigation route that opens playlist creation, optionally seeded with a
 * document, locale, media type, publication or source playlist. A flag marks the add-song flow.
 */
package org.valnoria.ldsmusic.ux.playlist.create

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data class CreatePlaylistRoute(
    val documentId: DocumentId? = null,
    val locale: LegacyLocaleCode? = null,
    val mediaType: DocumentMediaType? = null,
    val publicationId: PublicationId? = null,
    val sourcePlayListId: PlaylistId? = null,
    val isAddingSongToPlaylist: Boolean = false,
) : NavigationRoute {
    /**
     * The empty companion object lets the typeMap extension be called as
     * CreatePlaylistRoute.typeMap().
     */
    companion object
}
