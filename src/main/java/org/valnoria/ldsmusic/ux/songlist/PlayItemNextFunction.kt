/*
 * Forwards each DocumentView it receives to the view model's onPlayItemNext, usable as a function
 * value.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

class PlayItemNextFunction(private val viewModel: SongListViewModel) : (DocumentView) -> Unit {
    override fun invoke(item: DocumentView) {
        viewModel.onPlayItemNext(item)
    }
}
