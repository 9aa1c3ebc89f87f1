/*
 * Five sheet-music size options, each with a label string resource and a scale factor rising in
 * equal 0.2 steps from 0.2 to 1.0. getScale() returns the factor and getEntries() the options in
 * order; Default is Medium, at 0.6.
 */
package org.valnoria.ldsmusic.model.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.valnoria.ldsmusic.R;

public enum SheetMusicSize {
    ExtraSmall(R.string.settings_size_option_x_small, 0.2F),
    Small(R.string.settings_size_option_small, 0.4F),
    Medium(R.string.settings_size_option_medium, 0.6F),
    Large(R.string.settings_size_option_large, 0.8F),
    ExtraLarge(R.string.settings_size_option_x_large, 1.0F);
    private static final EnumEntries<SheetMusicSize> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringId;
    /**
     * Fraction of the largest size: Small's 0.4 is two fifths of ExtraLarge's 1.0.
     */
    private final float scale;
    @org.jetbrains.annotations.NotNull()
    public static final org.valnoria.ldsmusic.model.data.SheetMusicSize.Companion Companion = new Companion();
    @org.jetbrains.annotations.NotNull()
    public static final org.valnoria.ldsmusic.model.data.SheetMusicSize Default = org.valnoria.ldsmusic.model.data.SheetMusicSize.Medium;
    
    SheetMusicSize(int stringId, float scale) {
        this.stringId = stringId;
        this.scale = scale;
    }
    
    public final float getScale() {
        return scale;
    }
    
    @org.jetbrains.annotations.NotNull()
    public static kotlin.enums.EnumEntries<org.valnoria.ldsmusic.model.data.SheetMusicSize> getEntries() {
        return $ENTRIES;
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
