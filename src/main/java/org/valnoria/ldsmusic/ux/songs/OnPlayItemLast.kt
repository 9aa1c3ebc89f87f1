package org.valnoria.ldsmusic.ux.songs

import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

@Suppress("INAPPLICABLE_JVM_NAME")
@JvmName("SongsPagerViewModelkonPlayItemLast")
internal suspend fun SongsPagerViewModel.onPlayItemLast() {
    // Without a chosen audio type, the use case asks for one in a dialog.
    playLastUseCase(
        locale = selectedDocumentFlow.value.locale.value,
        documentId = selectedDocumentFlow.value.documentId,
        previousMediaType = selectedAudioType(),
        showDialog = { dialogUiStateFlow.value = it },
        dismissDialog = { dialogUiStateFlow.dismissDialog() },
    )
}
