/*
 * Maps the domain-typed properties of CatalogItemsRoute to their custom NavTypes, because
 * navigation cannot encode these types by itself.
 */
@file:JvmName("CatalogItemsRouteKt")

package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.navigation.NavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.ux.NavTypeMaps

fun CatalogItemsRoute.Companion.typeMap(): Map<KType, NavType<*>> = mapOf(
    typeOf<CatalogFolderId>() to NavTypeMaps.catalogFolderIdNavType,
    typeOf<LegacyLocaleCode>() to NavTypeMaps.legacyLocaleCodeNavType,
    typeOf<PlaylistId?>() to NavTypeMaps.playlistIdNullableNavType,
)
