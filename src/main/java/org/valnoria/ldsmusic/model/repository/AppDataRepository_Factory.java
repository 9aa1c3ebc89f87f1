/*
 * Dagger provider that creates a new AppDataRepository on every get() call from five injected
 * providers: the app database wrapper, catalog repository, download manager helper, Okio file
 * system and file utility. The constructor only stores the providers, and nothing is resolved
 * until get() runs.
 */
package org.valnoria.ldsmusic.model.repository;

import dagger.internal.Provider;

import okio.FileSystem;

import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper;
import org.valnoria.ldsmusic.util.FileUtil;
import org.valnoria.mobile.download.DownloadManagerHelper;

public final class AppDataRepository_Factory implements Provider {
    private Provider<AppDatabaseWrapper> appDatabaseWrapperProvider;
    private Provider<CatalogRepository> catalogRepositoryProvider;
    private Provider<DownloadManagerHelper> downloadManagerHelperProvider;
    private Provider<FileSystem> fileSystemProvider;
    private Provider<FileUtil> fileUtilProvider;

    public AppDataRepository_Factory(Provider<AppDatabaseWrapper> appDatabaseWrapperProvider, Provider<CatalogRepository> catalogRepositoryProvider, Provider<DownloadManagerHelper> downloadManagerHelperProvider, Provider<FileSystem> fileSystemProvider, Provider<FileUtil> fileUtilProvider) {
        this.appDatabaseWrapperProvider = appDatabaseWrapperProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.downloadManagerHelperProvider = downloadManagerHelperProvider;
        this.fileSystemProvider = fileSystemProvider;
        this.fileUtilProvider = fileUtilProvider;
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        // Arguments are passed in the same order as the fields and constructor parameters. Each
        // call also calls get() on all five providers, so whether dependencies are new or shared
        // follows those providers' own scoping.
        return new AppDataRepository(this.appDatabaseWrapperProvider.get(), this.catalogRepositoryProvider.get(), this.downloadManagerHelperProvider.get(), this.fileSystemProvider.get(), this.fileUtilProvider.get());
    }
}
