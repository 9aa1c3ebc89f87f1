/*
 * Exposes the fully qualified StartupViewModel class name as a mutable static string, next to a
 * static field of that view model type.
 */
package org.valnoria.ldsmusic.ux.startup;

public final class StartupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static StartupViewModel keepFieldType;
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.startup.StartupViewModel";
}
