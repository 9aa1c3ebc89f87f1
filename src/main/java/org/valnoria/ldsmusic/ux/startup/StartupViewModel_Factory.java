/*
 * Builds a StartupViewModel from thirteen Dagger providers. The constructor just stores them. Each
 * get() call resolves every provider once, left to right, and hands the values to a new view
 * model, so each call yields a separate instance.
 */
package org.valnoria.ldsmusic.ux.startup;

import android.app.Application;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;
import org.valnoria.ldsmusic.util.CatalogUtil;
import org.valnoria.ldsmusic.util.StartupUtil;
import org.valnoria.ldsmusic.work.WorkScheduler;
import org.valnoria.mobile.download.DownloadManagerHelper;
import org.valnoria.mobile.util.LdsTimeUtil;

public final class StartupViewModel_Factory implements Provider {
    private Provider<Application> applicationProvider;
    private Provider<AssetsUtil> assetsUtilProvider;
    private Provider<CatalogDatabaseRepository> catalogDatabaseRepositoryProvider;
    private Provider<CatalogRepository> catalogRepositoryProvider;
    private Provider<CatalogUtil> catalogUtilProvider;
    private Provider<DownloadManagerHelper> downloadManagerHelperProvider;
    private Provider<DownloadedCatalogRepository> downloadedCatalogRepositoryProvider;
    /**
     * Typed only as CoroutineDispatcher, so which dispatcher arrives depends entirely on the
     * binding that feeds this provider.
     */
    private Provider<CoroutineDispatcher> ioDispatcherProvider;
    private Provider<LanguageRepository> languageRepositoryProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;
    private Provider<StartupUtil> startupUtilProvider;
    private Provider<LdsTimeUtil> timeUtilProvider;
    private Provider<WorkScheduler> workSchedulerProvider;

    /**
     * Stores the providers without checking them, so a null one fails only later, with a
     * NullPointerException inside get(). Each parameter has its own type argument, which turns a
     * misplaced provider into a compile error.
     */
    public StartupViewModel_Factory(Provider<Application> applicationProvider, Provider<AssetsUtil> assetsUtilProvider, Provider<CatalogDatabaseRepository> catalogDatabaseRepositoryProvider, Provider<CatalogRepository> catalogRepositoryProvider, Provider<CatalogUtil> catalogUtilProvider, Provider<DownloadManagerHelper> downloadManagerHelperProvider, Provider<DownloadedCatalogRepository> downloadedCatalogRepositoryProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LanguageRepository> languageRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<StartupUtil> startupUtilProvider, Provider<LdsTimeUtil> timeUtilProvider, Provider<WorkScheduler> workSchedulerProvider) {
        this.applicationProvider = applicationProvider;
        this.assetsUtilProvider = assetsUtilProvider;
        this.catalogDatabaseRepositoryProvider = catalogDatabaseRepositoryProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.catalogUtilProvider = catalogUtilProvider;
        this.downloadManagerHelperProvider = downloadManagerHelperProvider;
        this.downloadedCatalogRepositoryProvider = downloadedCatalogRepositoryProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.languageRepositoryProvider = languageRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.startupUtilProvider = startupUtilProvider;
        this.timeUtilProvider = timeUtilProvider;
        this.workSchedulerProvider = workSchedulerProvider;
    }

    @Override
    public final Object get() {
        // The download manager helper is passed first, ahead of the application, unlike the field
        // order; the remaining twelve follow the field order. Argument positions must track the
        // StartupViewModel constructor. The Object return type means callers cast the result
        // themselves.
        return new StartupViewModel(this.downloadManagerHelperProvider.get(), this.applicationProvider.get(), this.assetsUtilProvider.get(), this.catalogDatabaseRepositoryProvider.get(), this.catalogRepositoryProvider.get(), this.catalogUtilProvider.get(), this.downloadedCatalogRepositoryProvider.get(), this.ioDispatcherProvider.get(), this.languageRepositoryProvider.get(), this.settingsRepositoryProvider.get(), this.startupUtilProvider.get(), this.timeUtilProvider.get(), this.workSchedulerProvider.get());
    }
}
