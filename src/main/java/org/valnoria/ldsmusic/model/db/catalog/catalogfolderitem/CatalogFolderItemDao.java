package org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem;

import androidx.room.coroutines.FlowUtil$createFlow$$inlined$map$1;

import kotlin.coroutines.Continuation;

public interface CatalogFolderItemDao {

    public static final Companion COMPANION = Companion.INSTANCE;

    FlowUtil$createFlow$$inlined$map$1 findAllByCatalogFolderIdViewFlow_p6kLuyQ(String catalogFolderId);

    Object findAllCatalogFolderItemView_2WJuiHs(String catalogFolderId, Continuation continuation);

    FlowUtil$createFlow$$inlined$map$1 findImageRenditionsFlow_p6kLuyQ(String id);

    FlowUtil$createFlow$$inlined$map$1 getCompositeImageAssetsFlow_p6kLuyQ(String id);

    FlowUtil$createFlow$$inlined$map$1 findAllLibraryCatalogFolderItemViewsFlow();

    public static final class Companion {
        /**
         * Shared SELECT for folder item rows. The itemType test in each LEFT JOIN lets only the
         * matching table supply a row. COALESCE prefers the publication's short title and falls
         * back to the folder title. imageAssetId is null for folder items. The quoted type strings
         * must match the CatalogFolderItemType constant names.
         */
        private static final String BASE_CATALOG_FOLDER_ITEM_QUERY = "\n        SELECT \n            cfi.itemId, \n            cfi.itemType, \n            cfi.position, \n            cfi.sectionTitle, \n            COALESCE(p.titleShort, cf.title) AS title,\n            p.imageAssetId\n        FROM CatalogFolderItem cfi \n        LEFT JOIN Publication p ON cfi.itemId = p.id AND cfi.itemType = \"PUBLICATION\"\n        LEFT JOIN CatalogFolder cf ON cfi.itemId = cf.id AND cfi.itemType = \"CATALOG_FOLDER\"\n        ";

        static final Companion INSTANCE = new Companion();
    }
}
