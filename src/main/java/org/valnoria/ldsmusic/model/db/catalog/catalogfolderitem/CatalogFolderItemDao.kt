/*
 * Declares the catalog folder item lookups, most of them as flows that emit again when the data
 * changes. BASE_CATALOG_FOLDER_ITEM_QUERY is a shared SELECT with no WHERE or ORDER BY, so a query
 * built from it must add its own filter and order.
 */
package org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem

import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

interface CatalogFolderItemDao {

    fun findAllByCatalogFolderIdViewFlow(catalogFolderId: CatalogFolderId): Flow<List<CatalogFolderItemView>>

    suspend fun findAllCatalogFolderItemView(catalogFolderId: CatalogFolderId): List<CatalogFolderItemView>

    fun findImageRenditionsFlow(catalogFolderId: CatalogFolderId): Flow<List<ImageRenditions>?>

    fun getCompositeImageAssetsFlow(catalogFolderId: CatalogFolderId): Flow<List<ImageAsset>?>

    fun findAllLibraryCatalogFolderItemViewsFlow(): Flow<List<CatalogFolderItemView>>

    suspend fun findCatalogFolderId(catalogFolderId: CatalogFolderId): CatalogFolderId?

    companion object {
        // Each join also tests itemType, so only one of the two tables can supply a row's columns.
        // title is titleShort for a publication, otherwise the folder's title. A CATALOG_FOLDER
        // row gets null imageAssetId.
        const val BASE_CATALOG_FOLDER_ITEM_QUERY = "\n        SELECT \n            cfi.itemId, \n            cfi.itemType, \n            cfi.position, \n            cfi.sectionTitle, \n            COALESCE(p.titleShort, cf.title) AS title,\n            p.imageAssetId\n        FROM CatalogFolderItem cfi \n        LEFT JOIN Publication p ON cfi.itemId = p.id AND cfi.itemType = \"PUBLICATION\"\n        LEFT JOIN CatalogFolder cf ON cfi.itemId = cf.id AND cfi.itemType = \"CATALOG_FOLDER\"\n        "
    }
}
