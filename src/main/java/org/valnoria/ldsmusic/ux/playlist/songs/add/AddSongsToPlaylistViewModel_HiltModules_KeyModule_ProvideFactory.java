/*
 * Provider whose get() returns Boolean.TRUE on every call, with one shared instance kept in
 * InstanceHolder.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add;

import dagger.internal.Provider;

public final class AddSongsToPlaylistViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    /**
     * INSTANCE is created only when InstanceHolder is first initialized, following Java class
     * initialization rules.
     */
    public static final class InstanceHolder {
        static final AddSongsToPlaylistViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddSongsToPlaylistViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
