/*
 * Groups two empty nested classes, a final KeyModule and an abstract BindsModule.
 */
package org.valnoria.ldsmusic.ux.search;

public final class SearchViewModel_HiltModules {

    public static final class KeyModule {
    }

    public abstract static class BindsModule {
    }
}
