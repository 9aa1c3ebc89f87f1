/*
 * Maps each nullable custom-typed property of CreatePlaylistRoute to a NavType from NavTypeMaps.
 * Type-safe androidx navigation uses these to encode the values as route arguments and decode them
 * back.
 */
package org.valnoria.ldsmusic.ux.playlist.create

import androidx.navigation.NavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.ux.NavTypeMaps

/**
 * Keys must be the nullable KTypes exactly as declared, because typeOf<DocumentId>() differs from
 * typeOf<DocumentId?>(). The Boolean flag needs no entry, since navigation supports Boolean
 * itself.
 */
fun CreatePlaylistRoute.Companion.typeMap(): Map<KType, NavType<*>> = mapOf(
    typeOf<DocumentId?>() to NavTypeMaps.documentIdNullableNavType,
    typeOf<LegacyLocaleCode?>() to NavTypeMaps.legacyLocaleCodeNullableNavType,
    typeOf<DocumentMediaType?>() to NavTypeMaps.documentMediaTypeNullableNavType,
    typeOf<PlaylistId?>() to NavTypeMaps.playlistIdNullableNavType,
    typeOf<PublicationId?>() to NavTypeMaps.publicationIdNullableNavType,
)
