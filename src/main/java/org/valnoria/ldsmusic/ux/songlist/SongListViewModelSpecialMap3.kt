/*
 * Re-emits every value of the given flow unchanged, as a new mapped flow.
 */
package org.valnoria.ldsmusic.ux.songlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun SongListViewModel.specialMap3(flow: Flow<Any?>): Flow<Any?> = flow.map { it }
