/*
 * Supplies the constant Boolean.TRUE through a single shared instance.
 */
package org.valnoria.ldsmusic.ux.settings.feedback;

import dagger.internal.Provider;

public final class SendFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public final Object get() {
        return Boolean.TRUE;
    }

    /**
     * The singleton is created only when this holder class is first loaded, which relies on the
     * JVM's lazy class initialization.
     */
    public static final class InstanceHolder {
        static final SendFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
