/*
 * Holds the fully qualified name of AddSongsToPlaylistSearchViewModel as plain text, so a rename
 * or move of that class does not update this string.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add.search;

public final class AddSongsToPlaylistSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchViewModel";
    static AddSongsToPlaylistSearchViewModel keepFieldType;
}
