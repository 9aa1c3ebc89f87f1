/*
 * Lists the two sheet-music font styles a setting can take, each paired with the string resource
 * that labels it.
 */
package org.valnoria.ldsmusic.model.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.valnoria.ldsmusic.R;

public enum MusicStyle {
    SERIF(R.string.settings_style_serif),
    SAN_SERIF(R.string.settings_style_sans_serif);
    /**
     * Built once from values(), so entries keep declaration order: SERIF, then SAN_SERIF.
     */
    private static final EnumEntries<MusicStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Resource id of this style's display label.
     */
    private final int stringId;
    @org.jetbrains.annotations.NotNull()
    public static final org.valnoria.ldsmusic.model.data.MusicStyle.Companion Companion = new Companion();
    @org.jetbrains.annotations.NotNull()
    public static final org.valnoria.ldsmusic.model.data.MusicStyle DEFAULT = org.valnoria.ldsmusic.model.data.MusicStyle.SERIF;
    
    MusicStyle(int stringId) {
        this.stringId = stringId;
    }
    
    /**
     * Empty holder that gives the enum a Kotlin companion object.
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
