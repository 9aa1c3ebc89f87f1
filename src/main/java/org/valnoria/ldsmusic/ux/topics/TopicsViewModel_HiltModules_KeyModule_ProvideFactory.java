/*
 * Supplies a constant: get() returns Boolean.TRUE on every call. InstanceHolder creates the single
 * shared factory the first time that holder class is initialised.
 */
package org.valnoria.ldsmusic.ux.topics;

import dagger.internal.Provider;

public final class TopicsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        static final TopicsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TopicsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
