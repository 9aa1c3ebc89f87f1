/*
 * Dagger provider that builds a new PagerQueueRepository on each get() call from the catalog
 * database repository and the media PlayerApi, both fetched from their providers at that moment.
 */
package org.valnoria.ldsmusic.model.repository;

import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository;
import dagger.internal.Provider;

import org.valnoria.mobile.media.PlayerApi;

public final class PagerQueueRepository_Factory implements Provider {
    private Provider<CatalogDatabaseRepository> catalogDatabaseRepositoryProvider;
    private Provider<PlayerApi> playerApiProvider;

    @Override // dagger.internal.Provider
    public final Object get() {
        return new PagerQueueRepository(this.catalogDatabaseRepositoryProvider.get(), this.playerApiProvider.get());
    }
}
