/*
 * Three-way outcome of loading a song: finished, still downloading, or failed. Each SongResult
 * carries one of these.
 */
package org.valnoria.ldsmusic.model.repository;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {
    Success,
    Downloading,
    Failed;
    
    private static final EnumEntries<LoadState> ENTRIES = EnumEntriesKt.enumEntries(values());
}
