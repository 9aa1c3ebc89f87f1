/*
 * Records TopicsViewModel's fully qualified name as a string, and keepFieldType refers to that
 * class by type without being assigned here.
 */
package org.valnoria.ldsmusic.ux.topics;

public final class TopicsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    private TopicsViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
    }

    static TopicsViewModel keepFieldType;
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.topics.TopicsViewModel";
}
