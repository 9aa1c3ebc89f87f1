/*
 * Holds a SongListViewModel-typed static field and that class's full name as a key string.
 */
package org.valnoria.ldsmusic.ux.songlist;

public final class SongListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static SongListViewModel keepFieldType;
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.songlist.SongListViewModel";

}
