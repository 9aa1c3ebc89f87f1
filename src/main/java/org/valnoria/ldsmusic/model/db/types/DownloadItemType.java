/*
 * Lists the kinds of downloadable item: audio tracks in several vocal and accompaniment
 * arrangements, catalog and PDF downloads, and an UNKNOWN constant.
 */
package org.valnoria.ldsmusic.model.db.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DownloadItemType {
    AUDIO_ACCOMPANIMENT,
    AUDIO_ACCOMPANIMENT_GUITAR,
    AUDIO_INSTRUMENTAL,
    AUDIO_VOCAL,
    AUDIO_VOCAL_CHILDREN,
    AUDIO_VOCAL_CONGREGATION,
    AUDIO_VOCAL_FAMILY,
    AUDIO_VOCAL_YOUTH,
    CATALOG,
    MOBILE_PDF,
    UNKNOWN;
    
    /**
     * Kotlin EnumEntries list built once from values() when the class initializes, in declaration
     * order.
     */
    private static final EnumEntries<DownloadItemType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
