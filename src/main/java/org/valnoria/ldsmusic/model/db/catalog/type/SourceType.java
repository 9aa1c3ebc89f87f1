/*
 * Lists five source kinds, from PERSON to ANON, plus a private entries list built from values() in
 * declaration order.
 */
package org.valnoria.ldsmusic.model.db.catalog.type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SourceType {
    PERSON,
    BOOK,
    TRADITIONAL,
    GROUP,
    ANON;

    private static final EnumEntries<SourceType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
