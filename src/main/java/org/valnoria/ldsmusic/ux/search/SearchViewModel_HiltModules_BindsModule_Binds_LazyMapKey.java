/*
 * Holds SearchViewModel's fully qualified name as a string, beside a field of that type set to
 * null.
 */
package org.valnoria.ldsmusic.ux.search;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static SearchViewModel keepFieldType = null;
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.search.SearchViewModel";
}
