/*
 * Defines the serializable song pager destination, which needs a locale and document id and takes
 * optional download, playlist, publication, topic and document-list context that defaults to false
 * or null.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.mobile.navigation.NavigationRoute

/**
 * The locale property is written under the key "lang" rather than its property name.
 */
@Serializable
data class SongsPagerRoute constructor(
    @SerialName("lang")
    val locale: LegacyLocaleCode,
    val documentId: DocumentId,
    val fromDownloads: Boolean = false,
    val playlistId: PlaylistId? = null,
    val publicationId: PublicationId? = null,
    val topicId: TopicId? = null,
    val songPagerDocumentList: List<DocumentId>? = null,
) : NavigationRoute {
    /**
     * This empty companion lets the typeMap extension be called as SongsPagerRoute.typeMap().
     */
    companion object
}
