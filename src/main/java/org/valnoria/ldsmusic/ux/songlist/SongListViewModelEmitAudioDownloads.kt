/*
 * Emits every audio-download value the repository's query flow produces, suspending until that
 * flow completes.
 */
package org.valnoria.ldsmusic.ux.songlist

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun SongListViewModel.emitAudioDownloads(collector: FlowCollector<Any?>, query: String) {
    val flow = appDataRepository.audioDownloadsByQueryFlow(query)
    collector.emitAll(flow)
}
