/*
 * Lists sheet-music formats, each with the string resource that labels it; Default is XML.
 */
package org.valnoria.ldsmusic.model.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.valnoria.ldsmusic.R;

public enum SheetMusicType {
    /**
     * PDF and LYRICS carry 0, which is not a valid Android resource id, so only MOBILE_PDF and XML
     * have a real label.
     */
    PDF(0),
    LYRICS(0),
    MOBILE_PDF(R.string.settings_music_option_pdf),
    XML(R.string.settings_music_option_music_xml);
    private static final EnumEntries<SheetMusicType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Label resource id, or 0 for the unlabelled formats.
     */
    private final int stringId;
    @org.jetbrains.annotations.NotNull()
    public static final org.valnoria.ldsmusic.model.data.SheetMusicType.Companion Companion = new Companion();
    @org.jetbrains.annotations.NotNull()
    public static final org.valnoria.ldsmusic.model.data.SheetMusicType Default = org.valnoria.ldsmusic.model.data.SheetMusicType.XML;
    
    SheetMusicType(int stringId) {
        this.stringId = stringId;
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
