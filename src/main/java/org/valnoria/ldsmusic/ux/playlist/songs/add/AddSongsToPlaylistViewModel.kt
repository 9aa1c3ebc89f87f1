/*
 * Reads the AddSongsToPlaylistRoute arguments from the saved state once, at construction, and
 * exposes a fixed UI state whose callbacks pass the route's playlistId and backStackAddSongsValue
 * unchanged to the next screen. The search button opens AddSongsToPlaylistSearchRoute. The single
 * library option opens CatalogsRoute, flagged for adding songs to that playlist. Both go through
 * the inherited navigate. Each resume logs a screen view.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.NavTypeMaps
import org.valnoria.ldsmusic.ux.catalogs.CatalogsRoute
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchRoute

@HiltViewModel
class AddSongsToPlaylistViewModel @Inject constructor(
    private val analytics: Analytics,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    // PlaylistId is a value class and needs its own NavType to be restored from the saved state
    private val addSongsToPlaylistRoute = savedStateHandle.toRoute<AddSongsToPlaylistRoute>(
        typeMap = mapOf(typeOf<PlaylistId>() to NavTypeMaps.playlistIdNavType),
    )

    /**
     * Holds only one entry. Each onClick is a method reference, so the screen triggers navigation
     * without seeing the route.
     */
    private val searchOptions = listOf(
        SearchOption(
            titleResId = R.string.playlist_add_action_library,
            icon = Icons.Filled.LibraryMusic,
            onClick = ::pickSongsFromLibrary,
        ),
    )

    /**
     * Declared after addSongsToPlaylistRoute and searchOptions because property initializers run
     * in order and it captures both. The dialog flow is the base class's.
     */
    val uiState = AddSongsToPlaylistUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        searchOptions = searchOptions,
        onSearchForSongsClicked = ::navigateToSearchSongs,
    )

    private fun navigateToSearchSongs() {
        navigate(
            AddSongsToPlaylistSearchRoute(
                addSongsToPlaylistRoute.playlistId,
                addSongsToPlaylistRoute.backStackAddSongsValue,
            ),
            false,
        )
    }

    private fun pickSongsFromLibrary() {
        navigate(
            CatalogsRoute(
                isAddingSongsToPlaylistId = true,
                playlistId = addSongsToPlaylistRoute.playlistId,
                backStackAddSongsValue = addSongsToPlaylistRoute.backStackAddSongsValue,
            ),
            false,
        )
    }

    override fun onResume() {
        analytics.logScreen("Add Playlist Songs")
    }
}
