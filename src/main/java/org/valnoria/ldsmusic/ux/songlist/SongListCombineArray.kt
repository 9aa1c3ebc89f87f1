package org.valnoria.ldsmusic.ux.songlist

import kotlinx.coroutines.flow.Flow

/**
 * Returns a factory; each call builds a new null-filled array, one slot per flow.
 */
fun SongListViewModel.getArray(
    flows: Array<Flow<*>>,
): () -> Array<Any?> = {
    // One empty slot per combined flow
    kotlin.arrayOfNulls<Any>(flows.size)
}
