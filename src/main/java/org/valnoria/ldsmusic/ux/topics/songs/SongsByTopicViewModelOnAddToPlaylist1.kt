package org.valnoria.ldsmusic.ux.topics.songs

import kotlin.text.StringsKt__IndentKt
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

internal suspend fun SongsByTopicViewModel.onAddToPlaylist(documentView: DocumentView) {
  // The locale is read once, so a change while the selector is open does not affect this request.
  val locale = localeFlow.value
  selectItemMediaTypeUseCase.invoke(
    locale = locale,
    documentId = documentView.id,
    onDocumentMediaTypeSelectorDialogUiState = { dialogUiState ->
      dialogUiStateFlow.value = dialogUiState
    },
    onDocumentMediaTypeSelectorClose = { StringsKt__IndentKt.dismissDialog(dialogUiStateFlow) },
    onNavigateToAddToPlaylist = { selectedVariantIds ->
      navigateToAddToPlaylist(documentView.title, selectedVariantIds)    }
  )
}
