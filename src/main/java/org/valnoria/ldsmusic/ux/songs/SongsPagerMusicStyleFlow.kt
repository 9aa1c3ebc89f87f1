/*
 * Chooses the lyrics style on the Lyrics tab, the album style on every other tab.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.data.MusicStyle

private class SongsPagerMusicStyleFlow {
    suspend fun invoke(
        tab: SongTab,
        lyrics: MusicStyle,
        album: MusicStyle,
    ): MusicStyle {
        return if (tab == SongTab.Lyrics) lyrics else album
    }
}
