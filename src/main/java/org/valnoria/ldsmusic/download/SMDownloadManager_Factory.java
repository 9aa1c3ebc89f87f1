/*
 * Builds an SMDownloadManager for Dagger from ten providers covering the application,
 * repositories, a catalog service helper, a download helper, file and network utilities, a work
 * scheduler, an app coroutine scope and a main dispatcher. The constructor only stores the
 * providers. Each get call resolves all ten, casts each to its expected type and passes them to
 * the SMDownloadManager constructor in a fixed order, so every call constructs a new manager.
 * Adding a dependency means adding a field, a constructor parameter, a resolve step and a
 * constructor argument.
 */
package org.valnoria.ldsmusic.download;

import android.app.Application;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil;
import org.valnoria.ldsmusic.util.FileUtil;
import org.valnoria.ldsmusic.work.WorkScheduler;
import org.valnoria.mobile.download.DownloadManagerHelper;
import org.valnoria.mobile.network.NetworkUtil;

public final class SMDownloadManager_Factory implements Provider {
    private Provider applicationProvider;
    private Provider appDataRepositoryProvider;
    private Provider appScopeProvider;
    private Provider catalogRepositoryProvider;
    private Provider catalogServiceUtilProvider;
    private Provider downloadManagerHelperProvider;
    private Provider fileUtilProvider;
    private Provider mainDispatcherProvider;
    private Provider networkUtilProvider;
    private Provider workSchedulerProvider;

    /**
     * Every parameter has the same raw Provider type, so the compiler cannot catch two swapped
     * arguments. A swap surfaces only as a ClassCastException in get, or goes unnoticed if both
     * providers return the same type.
     */
    public SMDownloadManager_Factory(Provider applicationProvider, Provider appDataRepositoryProvider, Provider appScopeProvider, Provider catalogRepositoryProvider, Provider catalogServiceUtilProvider, Provider downloadManagerHelperProvider, Provider fileUtilProvider, Provider mainDispatcherProvider, Provider networkUtilProvider, Provider workSchedulerProvider) {
        this.applicationProvider = applicationProvider;
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.appScopeProvider = appScopeProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.catalogServiceUtilProvider = catalogServiceUtilProvider;
        this.downloadManagerHelperProvider = downloadManagerHelperProvider;
        this.fileUtilProvider = fileUtilProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.networkUtilProvider = networkUtilProvider;
        this.workSchedulerProvider = workSchedulerProvider;
    }

    @Override
    public final Object get() {
        // All ten providers are resolved before construction, so a provider that throws stops get
        // before any SMDownloadManager exists.
        Application application = (Application) applicationProvider.get();
        AppDataRepository appDataRepository = (AppDataRepository) appDataRepositoryProvider.get();
        // appScope and mainDispatcher both come from coroutine providers. The casts to
        // CoroutineScope and CoroutineDispatcher are what tell them apart, so swapping their
        // providers fails here.
        CoroutineScope appScope = (CoroutineScope) appScopeProvider.get();
        CatalogRepository catalogRepository = (CatalogRepository) catalogRepositoryProvider.get();
        CatalogServiceUtil catalogServiceUtil = (CatalogServiceUtil) catalogServiceUtilProvider.get();
        DownloadManagerHelper downloadManagerHelper = (DownloadManagerHelper) downloadManagerHelperProvider.get();
        FileUtil fileUtil = (FileUtil) fileUtilProvider.get();
        CoroutineDispatcher mainDispatcher = (CoroutineDispatcher) mainDispatcherProvider.get();
        NetworkUtil networkUtil = (NetworkUtil) networkUtilProvider.get();
        WorkScheduler workScheduler = (WorkScheduler) workSchedulerProvider.get();
        // Positions must match the SMDownloadManager constructor: application is first, appScope
        // is third, mainDispatcher is eighth and workScheduler is last.
        return new SMDownloadManager(
          application,
          appDataRepository,
          appScope,
          catalogRepository,
          catalogServiceUtil,
          downloadManagerHelper,
          fileUtil,
          mainDispatcher,
          networkUtil,
          workScheduler
        );
    }
}
