/*
 * Pairs the fully qualified AppDevInfoViewModel class name, as a string key, with a static field
 * typed to that class.
 */
package org.valnoria.ldsmusic.ux.settings.appinfo;

public final class AppDevInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static AppDevInfoViewModel keepFieldType;
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.settings.appinfo.AppDevInfoViewModel";
}
