/*
 * Enumerates the ways a collection can be indexed, with UNKNOWN as the fallback.
 */
package org.valnoria.ldsmusic.model.db.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CollectionIndexType {
    UNKNOWN,
    ALPHA_NUMERIC,
    ALPHA_ONLY,
    ALPHA_CHRONOLOGICAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
