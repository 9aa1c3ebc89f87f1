/*
 * Groups two empty nested classes for the search view model, an abstract BindsModule and a final
 * KeyModule.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add.search;

public final class AddSongsToPlaylistSearchViewModel_HiltModules {

    public abstract static class BindsModule {
    }

    public static final class KeyModule {
    }
}
