/*
 * Enumerates the variants of an item (men, women, solo), with UNKNOWN as the fallback.
 */
package org.valnoria.ldsmusic.model.db.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemVariantType {
    UNKNOWN,
    MEN,
    WOMEN,
    SOLO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
