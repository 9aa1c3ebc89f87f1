/*
 * Two-state enum recording whether the keyboard is Opened or Closed.
 */
package org.valnoria.ldsmusic.model.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Keyboard {
    Opened,
    Closed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
