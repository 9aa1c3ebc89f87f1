/*
 * Draws one clickable catalog entry as a card: a square image above a title of at most three
 * lines. A publication shows its single image asset through Coil, and any other item type shows a
 * composite of several images. Each test tag carries the catalog index so tests can find a card by
 * its position. A click hands back the whole view object.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.db.catalog.type.CatalogFolderItemType
import org.valnoria.ldsmusic.ui.widget.CompositeImageView

@Composable
fun CatalogItemsCard(
    catalogFolderItemView: CatalogFolderItemView,
    catalogIndex: Int,
    onClicked: (CatalogFolderItemView) -> Unit,
) {
    // Because clickable comes before padding, the outer 8 dp margin also responds to taps.
    Card(
        modifier = Modifier
            .clickable { onClicked(catalogFolderItemView) }
            .padding(8.dp)
            .testTag("Catalog item $catalogIndex"),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the PUBLICATION type takes this branch. Every other type falls through to the
            // composite image.
            if (catalogFolderItemView.catalogFolderItemType == CatalogFolderItemType.PUBLICATION) {
                AsyncImage(
                    model = catalogFolderItemView.imageAssetId,
                    contentDescription = null,
                    modifier = Modifier
                        .aspectRatio(1f)
                        .testTag("Catalog item asset $catalogIndex"),
                )
            } else {
                CompositeImageView(
                    images = catalogFolderItemView.compositeImageAsset,
                    modifier = Modifier.aspectRatio(1f),
                )
            }
            // A null title becomes empty. The two appended newlines give a one-line title three
            // lines of height, and maxLines clips anything longer than three.
            Text(
                text = "${catalogFolderItemView.title ?: ""}\n\n",
                fontSize = 14.sp,
                maxLines = 3,
                modifier = Modifier
                    .padding(16.dp)
                    .testTag("Catalog item title $catalogIndex"),
            )
        }
    }
}
