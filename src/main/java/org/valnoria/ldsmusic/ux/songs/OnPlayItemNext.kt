package org.valnoria.ldsmusic.ux.songs

import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

@Suppress("INAPPLICABLE_JVM_NAME")
@JvmName("SongsPagerViewModelkonPlayItemNext")
internal suspend fun SongsPagerViewModel.onPlayItemNext() {
    // Without a chosen audio type, the use case asks for one in a dialog.
    playNextUseCase(
        locale = selectedDocumentFlow.value.locale.value,
        documentId = selectedDocumentFlow.value.documentId,
        mediaType = selectedAudioType(),
        showDialog = { dialogUiStateFlow.value = it },
        dismissDialog = { dialogUiStateFlow.dismissDialog() },
    )
}
