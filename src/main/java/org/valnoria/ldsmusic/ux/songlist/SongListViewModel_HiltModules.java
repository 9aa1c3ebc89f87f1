/*
 * Groups two nested classes, BindsModule and KeyModule, neither of which has any members.
 */
package org.valnoria.ldsmusic.ux.songlist;

public final class SongListViewModel_HiltModules {

    public abstract static class BindsModule {
    }

    public static final class KeyModule {
    }

}
