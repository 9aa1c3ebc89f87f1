/*
 * Holds one folder entry as read by the item queries, with its title and image already resolved
 * from the joined publication or folder. The two body properties start empty, are set after
 * construction, and are left out of equals, hashCode and copy.
 */
package org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem

import kotlin.jvm.Transient
import org.valnoria.ldsmusic.domain.CatalogFolderItemId
import org.valnoria.ldsmusic.model.db.catalog.type.CatalogFolderItemType
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

data class CatalogFolderItemView(
    val catalogFolderItemId: CatalogFolderItemId,
    val catalogFolderItemType: CatalogFolderItemType,
    val position: Int,
    val sectionTitle: String?,
    val title: String?,
    val imageRenditions: ImageRenditions? = null,
    val imageAssetId: ImageAsset?,
) {
    @Transient
    var imageAssetRenditions: List<ImageRenditions> = emptyList()

    @Transient
    var compositeImageAsset: List<ImageAsset> = emptyList()
}
