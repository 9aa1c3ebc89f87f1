/*
 * Lists eleven relationship kinds, from TEXT_AUTHOR to PRODUCER, and a private entries list built
 * from values() keeps them in declaration order, so inserting a constant shifts the ordinals of
 * those after it.
 */
package org.valnoria.ldsmusic.model.db.catalog.type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RelationshipType {
    TEXT_AUTHOR,
    TEXT_ADAPTER,
    TUNE_COMPOSER,
    ARRANGER,
    ADAPTER,
    TRANSLATOR,
    CONTRIBUTOR,
    ARTIST,
    ACCOMPANIST,
    CONDUCTOR,
    PRODUCER;

    private static final EnumEntries<RelationshipType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
