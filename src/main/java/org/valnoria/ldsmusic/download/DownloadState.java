/*
 * Enumerates four download states, NOT_DOWNLOADED through IN_QUEUE. $ENTRIES holds them as a
 * Kotlin EnumEntries list built once from values().
 */
package org.valnoria.ldsmusic.download;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DownloadState {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED,
    IN_QUEUE,
    ;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
