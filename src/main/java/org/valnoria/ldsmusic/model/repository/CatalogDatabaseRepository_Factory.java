/*
 * Dagger provider that builds a new CatalogDatabaseRepository on each get() call from the
 * application, Okio file system and file utility providers, which the constructor only stores.
 */
package org.valnoria.ldsmusic.model.repository;

import android.app.Application;

import dagger.internal.Provider;

import okio.FileSystem;

import org.valnoria.ldsmusic.util.FileUtil;

public final class CatalogDatabaseRepository_Factory implements Provider {
    private Provider<Application> applicationProvider;
    private Provider<FileSystem> fileSystemProvider;
    private Provider<FileUtil> fileUtilProvider;

    public CatalogDatabaseRepository_Factory(Provider<Application> applicationProvider, Provider<FileSystem> fileSystemProvider, Provider<FileUtil> fileUtilProvider) {
        this.applicationProvider = applicationProvider;
        this.fileSystemProvider = fileSystemProvider;
        this.fileUtilProvider = fileUtilProvider;
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        // Arguments follow the field order, and all three providers are queried again on every
        // call, so the repository's constructor must keep accepting exactly these three types in
        // this order.
        return new CatalogDatabaseRepository(this.applicationProvider.get(), this.fileSystemProvider.get(), this.fileUtilProvider.get());
    }
}
