package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView

@ThemePreviews
@Composable
internal fun CatalogueItemPreview(
    @PreviewParameter(CatalogFolderItemPreviewProvider::class)
    catalogItem: CatalogFolderItemView,
) {
    // The click does nothing, so each provided item renders without navigating.
    CatalogueItem(catalogItem, onClick = {})
}
