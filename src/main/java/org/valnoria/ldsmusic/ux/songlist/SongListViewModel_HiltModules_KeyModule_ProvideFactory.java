/*
 * Its get returns Boolean.TRUE on every call. InstanceHolder keeps one shared instance, created
 * the first time the holder class is initialized.
 */
package org.valnoria.ldsmusic.ux.songlist;

import dagger.internal.Provider;

public final class SongListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override
    public final Object get() {
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
        static final SongListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SongListViewModel_HiltModules_KeyModule_ProvideFactory();

    }

}
