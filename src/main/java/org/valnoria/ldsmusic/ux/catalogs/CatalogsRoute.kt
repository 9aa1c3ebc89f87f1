package org.valnoria.ldsmusic.ux.catalogs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data class CatalogsRoute(
    @SerialName("lang") val locale: LegacyLocaleCode? = null,
    val isAddingSongsToPlaylistId: Boolean = false,
    val playlistId: PlaylistId? = null,
    val backStackAddSongsValue: Boolean = false,
) : NavigationRoute
