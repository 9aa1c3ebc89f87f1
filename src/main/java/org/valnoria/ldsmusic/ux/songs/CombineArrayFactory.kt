/*
 * Returns a factory that allocates a null-filled array sized like configFlows.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.Flow

internal fun combineArrayFactory(configFlows: Array<Flow<Any?>>): () -> Array<Any?> = {
    arrayOfNulls<Any>(configFlows.size)
}
