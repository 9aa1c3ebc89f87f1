/*
 * Holds SearchResultsViewModel's fully qualified name as a string, beside a field of that type set
 * to null.
 */
package org.valnoria.ldsmusic.ux.search.results;

public final class SearchResultsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static SearchResultsViewModel keepFieldType = null;
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.search.results.SearchResultsViewModel";
}
