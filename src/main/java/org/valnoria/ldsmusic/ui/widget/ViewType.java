/*
 * Two display choices, TEXT and SHEET, with their entries cached in declaration order.
 */
package org.valnoria.ldsmusic.ui.widget;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ViewType {
    TEXT,
    SHEET;

    private static final EnumEntries<ViewType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
