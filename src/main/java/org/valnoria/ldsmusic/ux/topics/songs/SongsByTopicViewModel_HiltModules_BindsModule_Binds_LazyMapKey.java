/*
 * Stores SongsByTopicViewModel's fully qualified name as a string, and keepFieldType refers to
 * that class by type but is not assigned in this class.
 */
package org.valnoria.ldsmusic.ux.topics.songs;

public final class SongsByTopicViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    private SongsByTopicViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
    }

    static SongsByTopicViewModel keepFieldType;
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicViewModel";
}
