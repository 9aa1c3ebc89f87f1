package org.valnoria.ldsmusic.ux.catalogs

import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.ux.NavTypeMaps

/**
 * Keys must match route property types exactly, nullability included, so typeOf<PlaylistId>()
 * would not match.
 */
fun CatalogsRoute.Companion.typeMap() = mapOf(
    typeOf<LegacyLocaleCode?>() to NavTypeMaps.legacyLocaleCodeNullableNavType,
    typeOf<PlaylistId?>() to NavTypeMaps.playlistIdNullableNavType,
)
