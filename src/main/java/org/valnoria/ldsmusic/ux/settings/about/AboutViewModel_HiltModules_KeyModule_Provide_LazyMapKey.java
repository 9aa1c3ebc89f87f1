/*
 * Pairs the fully qualified AboutViewModel class name, as a string key, with a static field typed
 * to that class.
 */
package org.valnoria.ldsmusic.ux.settings.about;

public final class AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static AboutViewModel keepFieldType;
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.settings.about.AboutViewModel";
}
