package org.valnoria.ldsmusic.ux.songs

@Suppress("INAPPLICABLE_JVM_NAME")
@JvmName("SongsPagerViewModelkonPlayItemLast")
internal suspend fun SongsPagerViewModel.onPlayItemLast() {
    // allAudioMediaTypes is passed as a function reference, so the use case decides when to call
    // it.
    playLastUseCase(
        locale = localeFlow.value,
        documentId = selectedDocumentFlow.value.documentId,
        audioMediaType = selectedAudioType(),
        allAudioMediaTypes = ::allAudioMediaTypes,
        focusView = focusView
    )
}
