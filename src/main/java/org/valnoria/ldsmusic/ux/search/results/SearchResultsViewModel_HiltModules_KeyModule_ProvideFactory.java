/*
 * Supplies Boolean.TRUE from every get() call. It keeps one shared instance in a nested holder
 * class.
 */
package org.valnoria.ldsmusic.ux.search.results;

import dagger.internal.Provider;

public final class SearchResultsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    /**
     * INSTANCE is created when InstanceHolder is first initialized, not when the outer class
     * loads.
     */
    public static final class InstanceHolder {
        static final SearchResultsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchResultsViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
