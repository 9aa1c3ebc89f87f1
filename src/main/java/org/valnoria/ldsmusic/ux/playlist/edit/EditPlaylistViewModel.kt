/*
 * Builds the edit-playlist screen's state: it reads the optional playlist id from the navigation
 * route in saved state, hands it to the use case along with viewModelScope and popBackStack, and
 * logs a screen view in onResume.
 */
package org.valnoria.ldsmusic.ux.playlist.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.NavTypeMaps

@HiltViewModel
class EditPlaylistViewModel @Inject constructor(
    private val analytics: Analytics,
    handle: SavedStateHandle,
    getEditPlaylistUiStateUseCase: GetEditPlaylistUiStateUseCase,
) : BaseViewModel() {
    /**
     * The custom type map is required for toRoute to decode the nullable PlaylistId argument; this
     * property must stay declared above uiState, which reads it during construction.
     */
    private val playListId = handle.toRoute<EditPlaylistRoute>(
        typeMap = mapOf(typeOf<PlaylistId?>() to NavTypeMaps.playlistIdNullableNavType)
    ).playlistId
    /**
     * Runs at construction, so any playlist load starts as soon as the ViewModel is created.
     */
    val uiState = getEditPlaylistUiStateUseCase(viewModelScope, playListId, ::popBackStack)

    override fun onResume() {
        analytics.logScreen("Edit Playlist")
    }
}
