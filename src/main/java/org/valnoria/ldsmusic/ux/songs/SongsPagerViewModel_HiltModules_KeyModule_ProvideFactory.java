/*
 * Provider whose get() always returns Boolean.TRUE, whatever the call count. InstanceHolder builds
 * the one shared instance lazily, when that nested class is first touched.
 */
package org.valnoria.ldsmusic.ux.songs;

import dagger.internal.Provider;

public final class SongsPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override
    public final Object get() {
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
        static final SongsPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SongsPagerViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
