/*
 * Carries the song list screen's navigation arguments as a serializable route whose custom-typed
 * fields need the NavType mapping kept beside it.
 */
package org.valnoria.ldsmusic.ux.songlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.mobile.navigation.NavigationRoute

/**
 * Every field has a default, so SongListRoute() alone is valid; locale is passed under the
 * argument key "lang".
 */
@Serializable
data class SongListRoute(
    @SerialName("lang") val locale: LegacyLocaleCode? = null,
    val publicationId: PublicationId? = null,
    val isAddingSongsToPlaylist: Boolean = false,
    val playlistId: PlaylistId? = null,
    val backStackAddSongsValue: Boolean = false,
) : NavigationRoute
