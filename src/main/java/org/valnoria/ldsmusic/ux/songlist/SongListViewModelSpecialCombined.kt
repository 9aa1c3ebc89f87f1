package org.valnoria.ldsmusic.ux.songlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transform

/**
 * Emits nothing until every flow has emitted once; after that, each change yields a new
 * publication flow.
 */
fun SongListViewModel.specialCombined(
    flows: Array<Flow<*>>,
): Flow<Any?> {
    // Latest values of all flows, as one array
    val flowArg1: Flow<Array<Any?>> = combine(
        *flows
    ) { items: Array<Any?> ->

        items

    }

    // Each combined array becomes a publication flow
    val flowArg2: Flow<Any?> = flowArg1.transform { value: Array<Any?> ->

        this@specialCombined.emitPublicationFlow(this, value)

    }

    return flowArg2
}
