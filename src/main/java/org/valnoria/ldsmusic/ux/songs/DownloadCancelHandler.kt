/*
 * Adapts the view model's download cancel action into a function value taking a document media
 * type.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

private class DownloadCancelHandler(
    private val pagerViewModel: SongsPagerViewModel,
) : (DocumentMediaType) -> Unit {
    override fun invoke(documentMediaType: DocumentMediaType) {
        pagerViewModel.onDownloadCancel(documentMediaType)
    }
}
