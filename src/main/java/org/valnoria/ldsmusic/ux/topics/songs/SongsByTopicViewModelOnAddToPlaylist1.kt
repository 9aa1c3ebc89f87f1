/*
 * Lets the user pick a media type for a song through dialogs from the selection use case, then
 * navigates to the playlists screen for that song and type.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog
import org.valnoria.ldsmusic.ux.playlist.PlaylistsRoute
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

internal suspend fun SongsByTopicViewModel.onAddToPlaylist(documentView: DocumentView) {
  // The locale is read once and captured, so the query and the later navigation use the same
  // locale even if the flow changes in between.
  val locale = localeFlow.value
  selectItemMediaTypeUseCase.invoke(
    locale = locale.value,
    documentId = documentView.id,
    showDialog = { dialogUiState ->
      dialogUiStateFlow.value = dialogUiState
    },
    dismissDialog = { dialogUiStateFlow.dismissDialog() },
    onMediaTypeSelected = { mediaType ->
      navigate(PlaylistsRoute(documentView.id, locale, mediaType), false)    }
  )
}
