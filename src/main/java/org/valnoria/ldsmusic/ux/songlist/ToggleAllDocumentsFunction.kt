/*
 * Exposes the view model's toggle-all-documents action as a no-argument function.
 */
package org.valnoria.ldsmusic.ux.songlist

class ToggleAllDocumentsFunction(private val viewModel: SongListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onToggleAllDocuments()
    }
}
