package org.valnoria.ldsmusic.ux.topics.songs

context(SongsByTopicViewModel)
internal suspend fun onPlayAllSongs(shuffle: Boolean) {
    // Takes the topic's documents as they stand now; later changes are ignored.
    val documentIds = documentsByTopicFlow.value.map { it.id }
    playAllUseCase(
        locale = localeFlow.value,
        documentIds = documentIds,
        audioTypesSelectedState = audioTypesFilterOptionsFlow.value,
        shuffle = shuffle,
        onSuccess = ::onDone,
    )
}
