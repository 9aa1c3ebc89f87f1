/*
 * Exposes the fully qualified SongsPagerViewModel class name as a mutable static string, next to a
 * static field of that view model type.
 */
package org.valnoria.ldsmusic.ux.songs;

public final class SongsPagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static SongsPagerViewModel keepFieldType;
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.songs.SongsPagerViewModel";
}
