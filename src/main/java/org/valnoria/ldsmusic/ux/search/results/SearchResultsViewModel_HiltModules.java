/*
 * Groups two empty nested classes, a final KeyModule and an abstract BindsModule.
 */
package org.valnoria.ldsmusic.ux.search.results;

public final class SearchResultsViewModel_HiltModules {

    public static final class KeyModule {
    }

    public abstract static class BindsModule {
    }
}
