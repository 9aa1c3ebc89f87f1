/*
 * Wraps the pager view model's background change as a function value, forwarding each chosen
 * background unchanged.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.prefs.MusicBackground

private class MusicBackgroundHandler(
    private val pagerViewModel: SongsPagerViewModel,
) : (MusicBackground) -> Unit {
    override fun invoke(musicBackground: MusicBackground) {
        pagerViewModel.onMusicBackgroundChanged(musicBackground)
    }
}
