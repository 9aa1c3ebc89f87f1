/*
 * Lists five index kinds, from NUMBER_TITLE to TITLE, and a private entries list built from
 * values() holds them in declaration order.
 */
package org.valnoria.ldsmusic.model.db.catalog.type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PublicationIndexType {
    NUMBER_TITLE,
    DATE_TITLE,
    NUMBER,
    DATE,
    TITLE;

    private static final EnumEntries<PublicationIndexType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
