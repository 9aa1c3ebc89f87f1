/*
 * Plays the selected document through playSongUseCase, sending its dialogs to dialogUiStateFlow.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

@Suppress("INAPPLICABLE_JVM_NAME")
@JvmName("SongsPagerViewModelkonPlayItem")
internal suspend fun SongsPagerViewModel.onPlayItem() {
    // Without a playlist the position is -1. Otherwise it is the selected entry's index in
    // docIdsAndLangsFlow, which is also -1 when the entry is absent.
    val playlistIndex = if (songsPagerRoute.playlistId == null) {
        -1
    } else {
        docIdsAndLangsFlow.value.indexOf(selectedDocumentFlow.value)
    }

    playSongUseCase(
        locale = localeFlow.value.value,
        documentId = selectedDocumentFlow.value.documentId,
        position = playlistIndex,
        mediaType = selectedAudioType(),
        showDialog = { dialogUiStateFlow.value = it },
        dismissDialog = { dialogUiStateFlow.dismissDialog() },
    )
}
