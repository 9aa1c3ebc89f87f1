/*
 * Groups nested module holder classes for SongsByTopicViewModel; private constructors stop any of
 * them from being created outside this class.
 */
package org.valnoria.ldsmusic.ux.topics.songs;

public final class SongsByTopicViewModel_HiltModules {
    private SongsByTopicViewModel_HiltModules() {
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
