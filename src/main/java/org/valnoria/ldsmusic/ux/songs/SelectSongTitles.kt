/*
 * Builds the toolbar title and subtitle for a song and publishes them through the view model's
 * title flow. The title always comes from the catalog, while the subtitle depends on the route
 * context.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.first

import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.ui.ToolbarTitle

class SelectSongTitles(
    private val model: SongsPagerViewModel,
) {

    suspend operator fun invoke(songIdLang: DocumentIdAndLang) {
        with(songIdLang) {
            val songTitle = model.catalogRepository.getDocumentTitle(locale.value, documentId)
            // A playlist id in the route takes priority over a topic id. The playlist subtitle is
            // formatted from the playlist title, the song's position and the item count.
            val songSubtitle = model.songsPagerRoute.playlistId?.let { playlistId ->
                // playlist song
                model.playlistRepository.getPlaylistSubtitle(documentId, playlistId, locale).run {
                    model.application.getString(R.string.song_subtitle_playlist, title, position, itemCount)
                }
            } ?: run {
                // first() suspends until the topic title flow emits once and uses only that single
                // snapshot.
                model.songsPagerRoute.topicId?.let { topicId ->
                    // standard song with topic
                    model.catalogRepository.getTopicTitleFlow(locale.value, topicId).first().value
                } ?: run {
                    // song outside a playlist or topic
                    model.catalogRepository.getDocumentSubTitle(locale.value, documentId)
                }
            }
            // Assigning here replaces whatever title the flow held before.
            model.toolbarTitleFlow.value = ToolbarTitle(songTitle, songSubtitle)
        }
    }
}
