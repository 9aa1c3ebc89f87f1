/*
 * Plays every document in the topic list, optionally shuffled, passing the current audio type
 * filter and reporting preparation through isPreparingSongsToPlayFlow.
 */
package org.valnoria.ldsmusic.ux.topics.songs

context(SongsByTopicViewModel)
internal suspend fun onPlayAllSongs(shuffle: Boolean) {
    val documentIds = documentsByTopicFlow.value.map { it.id }
    playAllUseCase(
        locale = localeFlow.value.value,
        documentIds = documentIds,
        audioTypes = audioTypesFilterOptionsFlow.value,
        shuffle = shuffle,
        onPreparing = { isPreparingSongsToPlayFlow.value = it },
    )
}
