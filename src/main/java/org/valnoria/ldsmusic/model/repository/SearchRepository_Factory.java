/*
 * Dagger provider that returns a new, stateless SearchRepository on each get(). InstanceHolder
 * keeps one shared factory instance, which works because the factory has no dependencies.
 */
package org.valnoria.ldsmusic.model.repository;

import dagger.internal.Provider;

public final class SearchRepository_Factory implements Provider {

    @Override // dagger.internal.Provider
    public final Object get() {
        return new SearchRepository();
    }

    public static final class InstanceHolder {
        static final SearchRepository_Factory INSTANCE = new SearchRepository_Factory();
    }
}
