/*
 * Passes each chosen music style straight to the pager view model's font style change.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.data.MusicStyle

private class FontStyleHandler(
    private val pagerViewModel: SongsPagerViewModel,
) : (MusicStyle) -> Unit {
    override fun invoke(musicStyle: MusicStyle) {
        pagerViewModel.onFontStyleChanged(musicStyle)
    }
}
