/*
 * Pairs a static field of type SongListViewModel with that class's fully qualified name as a key.
 */
package org.valnoria.ldsmusic.ux.songlist;

public final class SongListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static SongListViewModel keepFieldType;
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.songlist.SongListViewModel";

}
