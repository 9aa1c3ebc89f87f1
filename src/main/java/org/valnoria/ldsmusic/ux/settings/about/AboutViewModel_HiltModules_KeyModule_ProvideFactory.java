/*
 * A provider whose get() always returns Boolean.TRUE. A single instance is kept in InstanceHolder,
 * and the JVM creates it only when that holder class is first accessed.
 */
package org.valnoria.ldsmusic.ux.settings.about;

import dagger.internal.Provider;

public final class AboutViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override
    public final Object get() {
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
        static final AboutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
