/*
 * Pairs FontsScreenViewModel's qualified name, as a string key, with a static field of that type.
 */
package org.valnoria.ldsmusic.ux.settings.fonts;

public final class FontsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * A plain string, so it must match the real class name.
     */
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.settings.fonts.FontsScreenViewModel";

    static FontsScreenViewModel keepFieldType;
}
