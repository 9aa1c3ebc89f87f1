/*
 * Adapts the view model's download-remove click into a no-argument callback.
 */
package org.valnoria.ldsmusic.ux.songs

internal class OverflowDownloadRemove(
    private val viewModel: SongsPagerViewModel
) : () -> Unit {
    override fun invoke() {
        this.viewModel.onDownloadRemoveClick()
    }
}
