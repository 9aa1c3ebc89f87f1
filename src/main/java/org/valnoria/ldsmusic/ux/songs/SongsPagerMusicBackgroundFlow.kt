package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.prefs.MusicBackground

private class SongsPagerMusicBackgroundFlow(private val model: SongsPagerViewModel) {
    suspend fun invoke(
        tab: SongTab,
        lyrics: MusicBackground,
        album: MusicBackground,
    ): MusicBackground {
        // The flag is raised and lowered with no suspension point between, so it is true only
        // while this call runs.
        model.isConfigurationLoading.value = true
        // The lyrics tab uses the lyrics background, every other tab the album background
        val musicBackground: MusicBackground = if (tab == SongTab.Lyrics) lyrics else album
        model.isConfigurationLoading.value = false
        return musicBackground
    }
}
