/*
 * Supplies a constant: get() returns Boolean.TRUE on every call. InstanceHolder builds the one
 * shared factory when that nested holder class is first initialised.
 */
package org.valnoria.ldsmusic.ux.topics.songs;

import dagger.internal.Provider;

public final class SongsByTopicViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        static final SongsByTopicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SongsByTopicViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
