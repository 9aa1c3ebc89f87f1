/*
 * Groups two empty nested holders, KeyModule and BindsModule, that declare no members.
 */
package org.valnoria.ldsmusic.ux.songs;

public final class SongsPagerViewModel_HiltModules {

    public static final class KeyModule {
    }

    public static abstract class BindsModule {
    }
}
