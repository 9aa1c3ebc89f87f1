/*
 * Lists two constants, CATALOG_FOLDER and PUBLICATION, plus a private entries list built from
 * values() in declaration order.
 */
package org.valnoria.ldsmusic.model.db.catalog.type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CatalogFolderItemType {
    CATALOG_FOLDER,
    PUBLICATION;

    private static final EnumEntries<CatalogFolderItemType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
