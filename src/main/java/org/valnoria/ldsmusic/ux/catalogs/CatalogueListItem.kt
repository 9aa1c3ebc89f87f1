/*
 * Draws one catalogue folder entry as a full-width Material list row with the title as headline,
 * clicks that pass the entry back to the caller, and a leading image chosen by item type.
 * Publications show one image loaded asynchronously from the asset id inside a clipped, shadowed
 * rounded frame; other types show a composite image. Both images take their size from
 * CatalogueListItemDefaults.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.db.catalog.type.CatalogFolderItemType
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.CompositeImageView

@Composable
internal fun CatalogueItem(
    catalogFolderItemView: CatalogFolderItemView,
    modifier: Modifier = Modifier,
    onClick: (CatalogFolderItemView) -> Unit,
) {
    // A null title becomes an empty string, so the headline, row description and image description
    // all get a non-null value.
    val title = catalogFolderItemView.title ?: ""
    // The semantics block is remembered on the title and rebuilt only when it changes; it sets the
    // row's content description without merging child semantics.
    val semantics = remember(title) { { it: SemanticsPropertyReceiver -> it.contentDescription = title } }

    // The click lambda is remembered on both onClick and the item, so a row reused for a different
    // item gets a fresh lambda instead of reporting the previous item.
    ListItem(
        headlineContent = { Text(title, maxLines = 3, style = AppTheme.typography.bodyMedium) },
        modifier = modifier
            .semantics(mergeDescendants = false, semantics)
            .clickable(onClick = remember(onClick, catalogFolderItemView) { { onClick(catalogFolderItemView) } })
            .fillMaxWidth(),
        leadingContent = {
            when (catalogFolderItemView.catalogFolderItemType) {
                CatalogFolderItemType.PUBLICATION -> {
                    val imageAssetId = catalogFolderItemView.imageAssetId
                    AsyncImage(
                        model = imageAssetId,
                        contentDescription = title,
                        modifier = Modifier
                            .size(CatalogueListItemDefaults.imageSize)
                            .shadow(
                                elevation = 3.dp,
                                shape = RoundedCornerShape(4.dp),
                                clip = true,
                            )
                            .background(MaterialTheme.colorScheme.onPrimary, RectangleShape),
                    )
                }

                else -> {
                    // Every type other than PUBLICATION falls through to the composite image.
                    val compositeImageAsset = catalogFolderItemView.compositeImageAsset
                    CompositeImageView(
                        compositeImageAsset,
                        modifier = Modifier
                            .size(CatalogueListItemDefaults.imageSize)
                    )
                }
            }
        },
        tonalElevation = ListItemDefaults.Elevation,
        colors = ListItemDefaults.colors(containerColor = AppTheme.colorScheme.background),
    )
}
