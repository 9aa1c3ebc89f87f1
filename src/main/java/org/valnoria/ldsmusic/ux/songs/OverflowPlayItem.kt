/*
 * Adapts the view model's play action into a no-argument callback.
 */
package org.valnoria.ldsmusic.ux.songs

internal class OverflowPlayItem(
    private val viewModel: SongsPagerViewModel
) : () -> Unit {
    override fun invoke() {
        this.viewModel.onPlayItem()
    }
}
