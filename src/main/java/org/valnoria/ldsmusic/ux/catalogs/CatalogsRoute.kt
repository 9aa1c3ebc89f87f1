/*
 * Defines the serializable navigation route for the catalogs screen, with its locale serialized
 * under the name "lang", and the type map its custom nullable arguments need.
 */
package org.valnoria.ldsmusic.ux.catalogs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.mobile.navigation.NavigationRoute
import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.ux.NavTypeMaps

@Serializable
data class CatalogsRoute(
    @SerialName("lang") val locale: LegacyLocaleCode? = null,
    val isAddingSongsToPlaylistId: Boolean = false,
    val playlistId: PlaylistId? = null,
    val backStackAddSongsValue: Boolean = false,
) : NavigationRoute

/**
 * Keys use the nullable types to match the route's declared field types; the Boolean fields need
 * no entry because the library handles them natively.
 */
fun CatalogsRoute.Companion.typeMap() = mapOf(
    typeOf<LegacyLocaleCode?>() to NavTypeMaps.legacyLocaleCodeNullableNavType,
    typeOf<PlaylistId?>() to NavTypeMaps.playlistIdNullableNavType,
)
