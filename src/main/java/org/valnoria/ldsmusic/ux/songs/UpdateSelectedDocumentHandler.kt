/*
 * Forwards each chosen index to the view model's selected document update.
 */
package org.valnoria.ldsmusic.ux.songs

private class UpdateSelectedDocumentHandler(
    private val pagerViewModel: SongsPagerViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        pagerViewModel.onUpdateSelectedDocument(index)
    }
}
