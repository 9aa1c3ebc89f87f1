/*
 * Forwards each audio type chip selection to the songs pager view model.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.ui.widget.chip.ChipItem

private class AudioTypeHandler(
    private val pagerViewModel: SongsPagerViewModel,
) : (ChipItem.Selectable) -> Unit {
    override fun invoke(it: ChipItem.Selectable) {
        pagerViewModel.onAudioTypeChanged(it)
    }
}
