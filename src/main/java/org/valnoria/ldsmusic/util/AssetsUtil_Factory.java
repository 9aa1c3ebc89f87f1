/*
 * Supplies AssetsUtil objects to dependency injection. It keeps thirteen providers, one for each
 * AssetsUtil constructor argument, covering databases, repositories, the catalog service helper,
 * file access, a Ktor HttpClient, network state and the work scheduler. Each get call pulls a
 * value from every provider and passes them to a new AssetsUtil.
 */
package org.valnoria.ldsmusic.util;

import android.app.Application;

import dagger.internal.Provider;

import io.ktor.client.HttpClient;

import okio.FileSystem;

import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper;
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository;
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil;
import org.valnoria.ldsmusic.work.WorkScheduler;
import org.valnoria.mobile.network.NetworkUtil;

/**
 * Holds only providers, not the dependencies themselves, so no dependency has to exist until get
 * is called.
 */
public final class AssetsUtil_Factory implements Provider<AssetsUtil> {
    private final Provider<AppDatabaseWrapper> appDatabaseWrapperProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<CatalogDatabaseRepository> catalogDatabaseRepositoryProvider;

    private final Provider<CatalogRepository> catalogRepositoryProvider;

    private final Provider<CatalogServiceUtil> catalogServiceUtilProvider;

    /**
     * Named downloadCatalogRepositoryProvider but typed for DownloadedCatalogRepository; get
     * passes its value as the sixth AssetsUtil argument.
     */
    private final Provider<DownloadedCatalogRepository> downloadCatalogRepositoryProvider;

    private final Provider<FileSystem> fileSystemProvider;

    private final Provider<FileUtil> fileUtilProvider;

    private final Provider<HttpClient> httpClientProvider;

    private final Provider<LanguageRepository> languageRepositoryProvider;

    private final Provider<NetworkUtil> networkUtilProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    private final Provider<WorkScheduler> workSchedulerProvider;

    /**
     * Parameters arrive in the same order as the fields and the AssetsUtil constructor arguments.
     * The constructor only stores them and requests nothing.
     */
    public AssetsUtil_Factory(Provider<AppDatabaseWrapper> appDatabaseWrapperProvider, Provider<Application> applicationProvider, Provider<CatalogDatabaseRepository> catalogDatabaseRepositoryProvider, Provider<CatalogRepository> catalogRepositoryProvider, Provider<CatalogServiceUtil> catalogServiceUtilProvider, Provider<DownloadedCatalogRepository> downloadCatalogRepositoryProvider, Provider<FileSystem> fileSystemProvider, Provider<FileUtil> fileUtilProvider, Provider<HttpClient> httpClientProvider, Provider<LanguageRepository> languageRepositoryProvider, Provider<NetworkUtil> networkUtilProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<WorkScheduler> workSchedulerProvider) {
        this.appDatabaseWrapperProvider = appDatabaseWrapperProvider;
        this.applicationProvider = applicationProvider;
        this.catalogDatabaseRepositoryProvider = catalogDatabaseRepositoryProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.catalogServiceUtilProvider = catalogServiceUtilProvider;
        this.downloadCatalogRepositoryProvider = downloadCatalogRepositoryProvider;
        this.fileSystemProvider = fileSystemProvider;
        this.fileUtilProvider = fileUtilProvider;
        this.httpClientProvider = httpClientProvider;
        this.languageRepositoryProvider = languageRepositoryProvider;
        this.networkUtilProvider = networkUtilProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
    }

    @Override
    public final AssetsUtil get() {
        // Java evaluates these arguments left to right, so the AppDatabaseWrapper provider is
        // asked first and the WorkScheduler provider last, and any provider that builds its value
        // lazily runs in that order. A new AssetsUtil is returned on every call, so any reuse of
        // one instance comes from the providers or from whoever calls get.
        return new AssetsUtil(appDatabaseWrapperProvider.get(), applicationProvider.get(), catalogDatabaseRepositoryProvider.get(), catalogRepositoryProvider.get(), catalogServiceUtilProvider.get(), downloadCatalogRepositoryProvider.get(), fileSystemProvider.get(), fileUtilProvider.get(), httpClientProvider.get(), languageRepositoryProvider.get(), networkUtilProvider.get(), settingsRepositoryProvider.get(), workSchedulerProvider.get());
    }
}
