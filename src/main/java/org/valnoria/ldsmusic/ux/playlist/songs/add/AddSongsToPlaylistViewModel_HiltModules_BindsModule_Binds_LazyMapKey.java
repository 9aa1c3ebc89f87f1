/*
 * Holds the fully qualified name of AddSongsToPlaylistViewModel as plain text, so a rename or move
 * of that class does not update it.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add;

public final class AddSongsToPlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.playlist.songs.add.AddSongsToPlaylistViewModel";
    static AddSongsToPlaylistViewModel keepFieldType;
}
