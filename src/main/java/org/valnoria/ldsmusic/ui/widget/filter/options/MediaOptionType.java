/*
 * Lists three option kinds, Normal, Exclusive and Divider, with a cached entries list.
 */
package org.valnoria.ldsmusic.ui.widget.filter.options;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaOptionType {
    Normal, Exclusive, Divider;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
