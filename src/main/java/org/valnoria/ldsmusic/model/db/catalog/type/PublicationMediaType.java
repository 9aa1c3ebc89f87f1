/*
 * Lists four media kinds, from MOBILE_PDF_FULL_BOOK to MIDI_ZIP, and a private entries list built
 * from values() holds them in declaration order.
 */
package org.valnoria.ldsmusic.model.db.catalog.type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PublicationMediaType {
    MOBILE_PDF_FULL_BOOK,
    MOBILE_PDF_ZIP,
    MXL_ZIP,
    MIDI_ZIP;

    private static final EnumEntries<PublicationMediaType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
