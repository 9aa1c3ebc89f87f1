/*
 * Renders CatalogueItem in each theme preview variant, once per sample item from the preview
 * parameter provider, so the row can be checked without live data.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemViewPreviewParameterProvider
import org.valnoria.ldsmusic.ui.util.ThemePreviews

@ThemePreviews
@Composable
internal fun CatalogueItemPreview(
    @PreviewParameter(CatalogFolderItemViewPreviewParameterProvider::class)
    catalogItem: CatalogFolderItemView,
) {
    // The click handler does nothing, since the preview only shows layout.
    CatalogueItem(catalogItem, onClick = {})
}
