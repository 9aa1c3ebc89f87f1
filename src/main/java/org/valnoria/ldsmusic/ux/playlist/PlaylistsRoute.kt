/*
 * Defines the type-safe navigation destination for the playlists screen, where every argument is
 * optional and defaults to null. It also supplies the NavType map the navigation library needs to
 * encode and decode these custom argument types.
 */
package org.valnoria.ldsmusic.ux.playlist

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.mobile.navigation.NavigationRoute
import androidx.navigation.NavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.ux.NavTypeMaps

@Serializable
data class PlaylistsRoute(
    val documentId: DocumentId? = null,
    val locale: LegacyLocaleCode? = null,
    val mediaType: DocumentMediaType? = null,
    val sourcePlayListId: PlaylistId? = null,
    val publicationId: PublicationId? = null
) : NavigationRoute

/**
 * Each key must match a property's type exactly, including nullability, because
 * typeOf<DocumentId?>() and typeOf<DocumentId>() are different keys. A route property whose type
 * has no entry here has no matching NavType.
 */
fun PlaylistsRoute.Companion.typeMap(): Map<KType, NavType<*>> = mapOf(
    typeOf<DocumentId?>() to NavTypeMaps.documentIdNullableNavType,
    typeOf<LegacyLocaleCode?>() to NavTypeMaps.legacyLocaleCodeNullableNavType,
    typeOf<DocumentMediaType?>() to NavTypeMaps.documentMediaTypeNullableNavType,
    typeOf<PlaylistId?>() to NavTypeMaps.playlistIdNullableNavType,
    typeOf<PublicationId?>() to NavTypeMaps.publicationIdNullableNavType,
)
