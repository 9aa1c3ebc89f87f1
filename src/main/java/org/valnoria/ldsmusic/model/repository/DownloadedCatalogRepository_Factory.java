/*
 * Dagger provider that creates a new DownloadedCatalogRepository on each get() call from the app
 * database wrapper and the coroutine dispatcher held as ioDispatcherProvider, in that order.
 */
package org.valnoria.ldsmusic.model.repository;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper;

public final class DownloadedCatalogRepository_Factory implements Provider {
    private Provider<AppDatabaseWrapper> appDatabaseWrapperProvider;
    private Provider<CoroutineDispatcher> ioDispatcherProvider;

    @Override // dagger.internal.Provider
    public final Object get() {
        return new DownloadedCatalogRepository(this.appDatabaseWrapperProvider.get(), this.ioDispatcherProvider.get());
    }
}
