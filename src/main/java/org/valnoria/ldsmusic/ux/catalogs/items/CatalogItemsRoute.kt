/*
 * Holds the navigation arguments for the catalog items screen. It is serializable so type-safe
 * navigation can encode it, and only lang and catalogId are required.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data class CatalogItemsRoute(
    val lang: LegacyLocaleCode,
    val catalogId: CatalogFolderId,
    val isAddingSongsToPlaylist: Boolean = false,
    val playlistId: PlaylistId? = null,
    val fromLanguage: Boolean = false,
    val backStackAddSongsValue: Boolean = false,
) : NavigationRoute
