package org.valnoria.ldsmusic.ux.songs

import androidx.annotation.StringRes
import org.valnoria.ldsmusic.R

/**
 * The song pager's tabs. The selected tab is stored by name, so renaming a constant loses the
 * stored selection.
 */
enum class SongTab(@StringRes val nameId: Int, @StringRes val optionsTitleId: Int) {
    MusicResizable(R.string.song_tab_music_mxl, R.string.song_tab_music_mxl_options),
    MusicPdf(R.string.song_tab_music_pdf, R.string.song_tab_music_pdf_options),
    Lyrics(R.string.song_tab_lyrics, R.string.song_tab_lyrics_options);

    companion object {
        /**
         * The tab stored until one is chosen. The pager shows a saved tab that the song offers
         * before a request to show lyrics, so the default is one that not every song with sheet
         * music offers: a song without a PDF still opens on its resizable music, or its lyrics on
         * request.
         */
        val Default = MusicPdf

        /**
         * A null name or one that matches no tab gives Default.
         */
        fun getSongTab(name: String?): SongTab = entries.firstOrNull { it.name == name } ?: Default
    }
}
