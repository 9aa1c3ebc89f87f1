/*
 * Supplies Compose previews with a single list of five folder items, built again each time values
 * is read. Item n has id "Cn", position n, and numbered title and section text. Every item is a
 * CATALOG_FOLDER with no image asset, so the previews show no images.
 */
package org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import org.valnoria.ldsmusic.domain.CatalogFolderItemId
import org.valnoria.ldsmusic.model.db.catalog.type.CatalogFolderItemType

class CatalogFolderItemViewPreviewParameterProvider : PreviewParameterProvider<List<CatalogFolderItemView>> {
    override val values: Sequence<List<CatalogFolderItemView>>
        get() = sequenceOf(
            (1..5).map {
                CatalogFolderItemView(
                    catalogFolderItemId = CatalogFolderItemId(value = "C${it}"),
                    catalogFolderItemType = CatalogFolderItemType.CATALOG_FOLDER,
                    position = it,
                    sectionTitle = "Section Title ${it}",
                    title = "Title ${it}",
                    imageAssetId = null,
                )
            }
        )
}
