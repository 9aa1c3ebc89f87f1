/*
 * Turns each song-result list into the string resource id for the lyrics tab label, emitting one
 * id per incoming list.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.repository.LyricsResult
import org.valnoria.ldsmusic.model.repository.SongResult

class LyricsTabNameCollector(private val downstream: FlowCollector<Int>) : FlowCollector<List<SongResult>> {
    override suspend fun emit(value: List<SongResult>) {
        val item = value
            .filterIsInstance<LyricsResult>().firstOrNull()

        // An empty list, no LyricsResult, or a null lyricsType falls back to the generic lyrics
        // label.
        val nameRes = item?.lyricsType?.nameId
            ?: R.string.song_tab_lyrics

        downstream.emit(nameRes)
    }
}
