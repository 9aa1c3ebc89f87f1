/*
 * Default setting values: a theme chosen from the running platform version, a playback speed of
 * 1.0 as a float, and the matching speed enum. The theme is fixed once, when the class loads, and
 * does not change if read later.
 */
package org.valnoria.ldsmusic.model.datastore;

import android.os.Build;

import org.valnoria.ldsmusic.model.prefs.DisplayThemeType;
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType;

public final class SettingsDefaults {
    @org.jetbrains.annotations.NotNull()
    public static final org.valnoria.ldsmusic.model.datastore.SettingsDefaults INSTANCE = new SettingsDefaults();
    public static final int $stable = 0;
    // Follow the system theme only where the platform supports it (API 29+)
    private static final DisplayThemeType SYSTEM_THEME_TYPE = Build.VERSION.SDK_INT >= 29
            ? DisplayThemeType.SYSTEM_DEFAULT : DisplayThemeType.LIGHT;
    /**
     * Plain float form of the speed; 1.0 matches SPEED_1_0 below.
     */
    public static final float PLAYBACK_SPEED = 1.0F;
    @org.jetbrains.annotations.NotNull()
    private static final MediaLibraryAudioPlaybackSpeedType PLAYBACK_SPEED_TYPE = MediaLibraryAudioPlaybackSpeedType.SPEED_1_0;
    
    private SettingsDefaults() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    public static MediaLibraryAudioPlaybackSpeedType getPLAYBACK_SPEED_TYPE() {
        return PLAYBACK_SPEED_TYPE;
    }
}
