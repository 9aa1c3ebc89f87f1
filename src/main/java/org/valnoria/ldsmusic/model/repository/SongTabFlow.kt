/*
 * Turns a flow of nullable strings into a flow of SongTab values by wrapping each downstream
 * collector.
 */
package org.valnoria.ldsmusic.model.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.ux.songs.SongTab

class SongTabFlow(
    private val flow: Flow<String?>
) : Flow<SongTab> {

    override suspend fun collect(collector: FlowCollector<SongTab>) = flow.collect(SongTabFlowCollector(collector))

}
