/*
 * Dagger provider that builds a new CatalogRepository on each get() call, wrapping whatever
 * catalog database repository its provider supplies at that moment.
 */
package org.valnoria.ldsmusic.model.repository;

import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository;
import dagger.internal.Provider;

public final class CatalogRepository_Factory implements Provider {
    private Provider<CatalogDatabaseRepository> catalogDatabaseRepositoryProvider;

    @Override // dagger.internal.Provider
    public final Object get() {
        return new CatalogRepository(this.catalogDatabaseRepositoryProvider.get());
    }
}
