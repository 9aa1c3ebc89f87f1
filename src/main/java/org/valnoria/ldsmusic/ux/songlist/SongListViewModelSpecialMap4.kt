/*
 * Maps each list the state flow emits through specialMap4Collector, so collectors downstream
 * receive the filtered list instead.
 */
package org.valnoria.ldsmusic.ux.songlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import org.valnoria.ldsmusic.model.ui.ListElement

fun SongListViewModel.specialMap4(flow: StateFlow<List<ListElement>>): Flow<List<ListElement>> = flow.map { specialMap4Collector(value = it) }
