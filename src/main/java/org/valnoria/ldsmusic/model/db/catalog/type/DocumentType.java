/*
 * Lists four document kinds, SONG, FRONTMATTER, BACKMATTER and ARTICLE, plus a private entries
 * list in declaration order.
 */
package org.valnoria.ldsmusic.model.db.catalog.type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DocumentType {
    SONG,
    FRONTMATTER,
    BACKMATTER,
    ARTICLE;

    private static final EnumEntries<DocumentType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
