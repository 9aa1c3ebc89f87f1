/*
 * Pairs each custom property type of SongsPagerRoute with the NavType that encodes it when the
 * route's destination is registered.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.ux.NavTypeMaps

/**
 * Each key must match its property's declared type, nullability included, because typeOf
 * distinguishes PlaylistId? from PlaylistId.
 */
fun SongsPagerRoute.Companion.typeMap() = mapOf(
    typeOf<LegacyLocaleCode>() to NavTypeMaps.legacyLocaleCodeNavType,
    typeOf<DocumentId>() to NavTypeMaps.documentIdNavType,
    typeOf<PlaylistId?>() to NavTypeMaps.playlistIdNullableNavType,
    typeOf<PublicationId?>() to NavTypeMaps.publicationIdNullableNavType,
    typeOf<TopicId?>() to NavTypeMaps.topicIdNullableNavType,
    typeOf<List<DocumentId>?>() to NavTypeMaps.listDocumentIdNullableNavType,
)
