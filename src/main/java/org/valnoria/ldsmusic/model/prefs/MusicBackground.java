/*
 * Lists the sheet music background choices, each tied to a label string resource. isDarkMode turns
 * a choice into a dark-or-light decision inside a Compose composition, deferring to the system
 * theme for DEVICE_DEFAULT.
 */
package org.valnoria.ldsmusic.model.prefs;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.valnoria.ldsmusic.R;

public enum MusicBackground {

    DEVICE_DEFAULT(R.string.sheet_music_color_system_default),
    LIGHT(R.string.sheet_music_color_light),
    DARK(R.string.sheet_music_color_dark);
    
    private static final EnumEntries<MusicBackground> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringResId;

    public static EnumEntries<MusicBackground> getEntries() {
        return ENTRIES;
    }

    private MusicBackground(int stringResId) {
        this.stringResId = stringResId;
    }

    public final int getStringResId() {
        return this.stringResId;
    }

    /**
     * Must be called during composition with the current Composer: DARK gives true, LIGHT false,
     * and DEVICE_DEFAULT whatever isSystemInDarkTheme reports.
     */
    public final boolean isDarkMode(Composer $composer) {
        // This group start must stay paired with endReplaceGroup() below; it wraps the conditional
        // isSystemInDarkTheme call.
        $composer.startReplaceGroup(493313013);
        boolean isDark = this == DARK || (this == DEVICE_DEFAULT && DarkThemeKt.isSystemInDarkTheme($composer, 0));
        $composer.endReplaceGroup();
        return isDark;
    }
}
