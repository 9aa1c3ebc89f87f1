/*
 * Pairs the fully qualified SettingsViewModel class name, as a string key, with a static field
 * typed to that class.
 */
package org.valnoria.ldsmusic.ux.settings;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static SettingsViewModel keepFieldType;
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.settings.SettingsViewModel";
}
