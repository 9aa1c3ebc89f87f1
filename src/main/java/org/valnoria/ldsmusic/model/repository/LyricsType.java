/*
 * Lists the tabs shown for a song; each constant holds the string resource id of its tab title in
 * nameId, which getNameId reads.
 */
package org.valnoria.ldsmusic.model.repository;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.valnoria.ldsmusic.R;

public enum LyricsType {
    Info(R.string.song_tab_info),
    Lyrics(R.string.song_tab_lyrics),
    Video(R.string.song_tab_video),
    LyricsAndVideo(R.string.song_tab_lyrics_video);
    
    private static final EnumEntries<LyricsType> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * The order of the constants sets the order of values() and ENTRIES, and Info here is the
     * fallback tab the enum names as Default.
     */
    private static final LyricsType Default = Info;
    private final int nameId;

    private LyricsType(int nameId) {
        this.nameId = nameId;
    }

    public final int getNameId() {
        return this.nameId;
    }

    public static final class Companion {
    }
}
