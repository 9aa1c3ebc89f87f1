/*
 * Lists the app display theme choices: follow the system setting, or force light or dark. Each
 * constant keeps the string resource id of its settings label in stringResId.
 */
package org.valnoria.ldsmusic.model.prefs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.valnoria.ldsmusic.R;

public enum DisplayThemeType {
    SYSTEM_DEFAULT(R.string.settings_theme_system_default),
    LIGHT(R.string.settings_theme_light),
    DARK(R.string.settings_theme_dark);
    
    private static final EnumEntries<DisplayThemeType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringResId;

    private DisplayThemeType(int stringResId) {
        this.stringResId = stringResId;
    }
}
