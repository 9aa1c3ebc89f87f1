/*
 * Dagger provider that creates a new SongRepository on every get() call from six providers: the
 * application, assets helper, catalog repository, downloaded-catalog repository, Okio file system
 * and file utility. The constructor only keeps those providers, so dependencies are resolved at
 * get() time rather than at construction.
 */
package org.valnoria.ldsmusic.model.repository;

import android.app.Application;

import dagger.internal.Provider;

import okio.FileSystem;

import org.valnoria.ldsmusic.util.AssetsUtil;
import org.valnoria.ldsmusic.util.FileUtil;

public final class SongRepository_Factory implements Provider {
    private Provider<Application> applicationProvider;
    private Provider<AssetsUtil> assetsUtilProvider;
    private Provider<CatalogRepository> catalogRepositoryProvider;
    private Provider<DownloadedCatalogRepository> downloadedCatalogRepositoryProvider;
    private Provider<FileSystem> fileSystemProvider;
    private Provider<FileUtil> fileUtilProvider;

    public SongRepository_Factory(Provider<Application> applicationProvider, Provider<AssetsUtil> assetsUtilProvider, Provider<CatalogRepository> catalogRepositoryProvider, Provider<DownloadedCatalogRepository> downloadedCatalogRepositoryProvider, Provider<FileSystem> fileSystemProvider, Provider<FileUtil> fileUtilProvider) {
        this.applicationProvider = applicationProvider;
        this.assetsUtilProvider = assetsUtilProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.downloadedCatalogRepositoryProvider = downloadedCatalogRepositoryProvider;
        this.fileSystemProvider = fileSystemProvider;
        this.fileUtilProvider = fileUtilProvider;
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        // All six providers are queried on each call and passed in field order. Any change to
        // SongRepository's constructor parameters must be mirrored here and in this factory's
        // constructor.
        return new SongRepository(this.applicationProvider.get(), this.assetsUtilProvider.get(), this.catalogRepositoryProvider.get(), this.downloadedCatalogRepositoryProvider.get(), this.fileSystemProvider.get(), this.fileUtilProvider.get());
    }
}
