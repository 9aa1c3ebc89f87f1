/*
 * Re-emits each upstream list as a Compose snapshot state list, with a new list for every
 * emission.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.toMutableStateList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class DownloadsViewModelMap3<T, R>(private val flow: Flow<T>): Flow<R> by flow({
    flow.collect { value -> emit((value as List<*>).toMutableStateList() as R) }
})
