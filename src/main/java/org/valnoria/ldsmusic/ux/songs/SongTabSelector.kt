/*
 * Picks which song tab to show from the available tabs.
 */
package org.valnoria.ldsmusic.ux.songs

class SongTabSelector {
    operator fun invoke(showLyrics: Boolean, tab: SongTab?, tabs: List<SongTab>): SongTab? {
        val selectedTab = if (showLyrics) {
            tabs.find { it == SongTab.Lyrics }
        } else {
            tab.takeIf { it in tabs }
        }
        // If the Lyrics tab is requested but absent, or the given tab is null or not listed, this
        // uses the first tab, or null if there are none.
        return selectedTab ?: tabs.firstOrNull()
    }
}
