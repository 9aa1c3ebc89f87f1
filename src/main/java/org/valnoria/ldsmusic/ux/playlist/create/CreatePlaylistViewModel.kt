/*
 * Backs the create-playlist screen by keeping the typed name and description in state flows and
 * handing them, with their change handlers, to the screen through one UI state object. On create,
 * it stores a new playlist and then lets the decoded route choose what happens next. A publication
 * id pops back to the song list with the new id as a result. A document id with locale and media
 * type goes to the add-song use case, and a source playlist id goes to the copy use case.
 * Otherwise the screen pops or opens the new playlist.
 */
package org.valnoria.ldsmusic.ux.playlist.create

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.AddSongToPlaylistUseCase
import org.valnoria.ldsmusic.domain.CopyToPlaylistUseCase
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.playlist.PlaylistsRoute
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsRoute
import org.valnoria.ldsmusic.ux.songlist.SongListRoute
import org.valnoria.mobile.navigation.NavigationRoute
import org.valnoria.mobile.navigation.PopResultKeyValue

class CreatePlaylistViewModel(
    private val addSongToPlaylistUseCase: AddSongToPlaylistUseCase,
    private val analytics: Analytics,
    private val playlistRepository: PlaylistRepository,
    private val copyToPlaylistUseCase: CopyToPlaylistUseCase,
    settingsRepository: SettingsRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Decoded with the route's own type map; its nullable fields are what select the branch in
     * onCreatePlaylist.
     */
    private val createPlaylistRoute = savedStateHandle.toRoute<CreatePlaylistRoute>(CreatePlaylistRoute.typeMap())
    private val isAddingSongsToPlayList = createPlaylistRoute.isAddingSongToPlaylist

    init {
        // Keeps localeFlow in step with the language setting for as long as viewModelScope lives;
        // the copy branch reads localeFlow.value at the moment create runs.
        settingsRepository.languageFlow.onEach { language ->
            localeFlow.value = LegacyLocaleCode(language.value)
        }.launchIn(viewModelScope)
    }

    /**
     * Both start empty and are read once when the create coroutine starts, so an empty name
     * reaches the repository unchanged.
     */
    private val playlistNameFlow = MutableStateFlow("")
    private val playlistDescriptionFlow = MutableStateFlow("")

    val uiState = CreatePlaylistUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        playlistNameFlow = playlistNameFlow,
        playlistDescriptionFlow = playlistDescriptionFlow,
        onPlaylistNameChanged = ::onPlaylistNameChanged,
        onPlaylistDescriptionChanged = ::onPlaylistDescriptionChanged,
        onCreatePlaylist = ::onCreatePlaylist,
    )

    private fun onPlaylistNameChanged(name: String) {
        playlistNameFlow.value = name
    }

    private fun onPlaylistDescriptionChanged(description: String) {
        playlistDescriptionFlow.value = description
    }

    private fun onCreatePlaylist(): Job = viewModelScope.launch {
        val id = playlistRepository.createNewPlaylist(
            title = playlistNameFlow.value,
            description = playlistDescriptionFlow.value,
        )
        analytics.logEvent("Playlist Created")

        if (createPlaylistRoute.publicationId != null) {
            // no early return here: the checks below still run afterwards
            popBackStackWithResult(
                listOf(PopResultKeyValue(value = id.value)),
                SongListRoute(createPlaylistRoute.locale ?: UNKNOWN_LEGACY_CODE, createPlaylistRoute.publicationId)
            )
        } else if (createPlaylistRoute.documentId != null && createPlaylistRoute.locale != null && createPlaylistRoute.mediaType != null) {
            // The use case drives navigation and dialogs through these callbacks; the dialog state
            // it sets is the same dialogUiStateFlow the screen observes through uiState.
            addSongToPlaylistUseCase(
                playlistId = id,
                documentId = createPlaylistRoute.documentId,
                locale = createPlaylistRoute.locale,
                mediaType = createPlaylistRoute.mediaType,
                onNavigate = { navigate(it as NavigationRoute, false) },
                onDismiss = {
                    if (isAddingSongsToPlayList) {
                        // The branch condition already checked that locale is non-null, so it is
                        // used directly here.
                        popBackStack(SongListRoute(createPlaylistRoute.locale))
                    } else {
                        navigate(PlaylistsRoute(), false)
                    }
                },
                onShowDialog = { this@CreatePlaylistViewModel.dialogUiStateFlow.value = it },
                onDialogDismiss = { this@CreatePlaylistViewModel.dialogUiStateFlow.value = null },
            )
            return@launch
        } else {
            val sourcePlayListId = createPlaylistRoute.sourcePlayListId
            if (sourcePlayListId != null) {
                copyToPlaylistUseCase(
                    locale = localeFlow.value.value,
                    playlistId = id,
                    sourcePlayListId = sourcePlayListId,
                    onShowOptions = { this@CreatePlaylistViewModel.dialogUiStateFlow.value = it },
                    onDismissDialog = { this@CreatePlaylistViewModel.dialogUiStateFlow.value = null },
                    onBack = { navigate(PlaylistsRoute(), false) }
                )
                return@launch
            }
        }

        // Reached after the publication-id branch, or when the route carries neither a complete
        // document id, locale and media type nor a source playlist id.
        if (isAddingSongsToPlayList) {
            popBackStack()
            return@launch
        }

        // After the publication-id branch has popped with its result, this check stops the new
        // playlist from also being opened.
        if (createPlaylistRoute.publicationId == null) {
            navigate(PlaylistSongsRoute(id), true)
        }
    }

    override fun onResume() {
        // Logged on every resume, so returning to this screen logs the screen view again.
        analytics.logScreen("Create Playlist")
    }

}
