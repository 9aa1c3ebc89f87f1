package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

// Re-emits the most recent inner flow, cancelling the previous one when a new one arrives
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<Flow<T>>.emitAllLatest(): Flow<T> = transformLatest { emitAll(it) }
