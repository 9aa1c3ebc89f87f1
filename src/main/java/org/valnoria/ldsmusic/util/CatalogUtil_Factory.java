/*
 * Supplies CatalogUtil objects to dependency injection from eleven providers. These include an
 * application CoroutineScope, a CoroutineDispatcher, the download manager, repositories, file
 * access, network state and the work scheduler. Each get call asks every provider for a value and
 * builds a new CatalogUtil from them.
 */
package org.valnoria.ldsmusic.util;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okio.FileSystem;

import org.valnoria.ldsmusic.download.SMDownloadManager;
import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil;
import org.valnoria.ldsmusic.work.WorkScheduler;
import org.valnoria.mobile.network.NetworkUtil;

public final class CatalogUtil_Factory implements Provider<CatalogUtil> {
    private final Provider<AppDataRepository> appDataRepositoryProvider;

    /**
     * Gives the CoroutineScope passed as the first CatalogUtil argument, ahead of every
     * repository.
     */
    private final Provider<CoroutineScope> appScopeProvider;

    private final Provider<CatalogRepository> catalogRepositoryProvider;

    private final Provider<CatalogServiceUtil> catalogServiceUtilProvider;

    /**
     * Kept apart from the scope; get passes this dispatcher sixth, right after the download
     * manager.
     */
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    private final Provider<SMDownloadManager> downloadManagerProvider;

    private final Provider<FileSystem> fileSystemProvider;

    private final Provider<FileUtil> fileUtilProvider;

    private final Provider<NetworkUtil> networkUtilProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    private final Provider<WorkScheduler> workSchedulerProvider;

    /**
     * The parameter order, starting with the CoroutineScope, differs from the field order. get
     * follows this parameter order, which is the one the CatalogUtil constructor expects.
     */
    public CatalogUtil_Factory(Provider<CoroutineScope> appScopeProvider, Provider<AppDataRepository> appDataRepositoryProvider, Provider<CatalogRepository> catalogRepositoryProvider, Provider<CatalogServiceUtil> catalogServiceUtilProvider, Provider<SMDownloadManager> downloadManagerProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<FileSystem> fileSystemProvider, Provider<FileUtil> fileUtilProvider, Provider<NetworkUtil> networkUtilProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<WorkScheduler> workSchedulerProvider) {
        this.appScopeProvider = appScopeProvider;
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.catalogServiceUtilProvider = catalogServiceUtilProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.fileSystemProvider = fileSystemProvider;
        this.fileUtilProvider = fileUtilProvider;
        this.networkUtilProvider = networkUtilProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
    }

    @Override
    public final CatalogUtil get() {
        // Providers are asked left to right in this order, so the scope is obtained first and the
        // WorkScheduler last. Each call returns a new CatalogUtil, leaving any sharing of
        // dependencies to the providers.
        return new CatalogUtil(appScopeProvider.get(), appDataRepositoryProvider.get(), catalogRepositoryProvider.get(), catalogServiceUtilProvider.get(), downloadManagerProvider.get(), defaultDispatcherProvider.get(), fileSystemProvider.get(), fileUtilProvider.get(), networkUtilProvider.get(), settingsRepositoryProvider.get(), workSchedulerProvider.get());
    }
}
