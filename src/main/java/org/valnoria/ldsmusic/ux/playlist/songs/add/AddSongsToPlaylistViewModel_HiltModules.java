/*
 * Groups two empty nested classes, an abstract BindsModule and a final KeyModule.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add;

public final class AddSongsToPlaylistViewModel_HiltModules {

    public abstract static class BindsModule {
    }

    public static final class KeyModule {
    }
}
