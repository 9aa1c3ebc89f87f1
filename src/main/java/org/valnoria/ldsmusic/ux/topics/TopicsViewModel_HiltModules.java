/*
 * Groups two nested holder classes, one of them abstract; private constructors keep all three from
 * being instantiated outside this class.
 */
package org.valnoria.ldsmusic.ux.topics;

public final class TopicsViewModel_HiltModules {
    private TopicsViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }
    }

    public static final class KeyModule {
        private KeyModule() {
        }
    }
}
