package org.valnoria.ldsmusic.ux.songs

@Suppress("INAPPLICABLE_JVM_NAME")
@JvmName("SongsPagerViewModelkonPlayItemNext")
internal suspend fun SongsPagerViewModel.onPlayItemNext() {
    // allAudioMediaTypes goes in as a function reference, so the use case decides when it runs.
    playNextUseCase(
        locale = localeFlow.value,
        documentId = selectedDocumentFlow.value.documentId,
        audioMediaType = selectedAudioType(),
        allAudioMediaTypes = ::allAudioMediaTypes,
        focusView = focusView
    )
}
