/*
 * Provider whose get() returns Boolean.TRUE on every call, with one shared instance kept in
 * InstanceHolder.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add.search;

import dagger.internal.Provider;

public final class AddSongsToPlaylistSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    /**
     * INSTANCE is created only when InstanceHolder is first initialized, following Java class
     * initialization rules.
     */
    public static final class InstanceHolder {
        static final AddSongsToPlaylistSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddSongsToPlaylistSearchViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
