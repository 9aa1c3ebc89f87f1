/*
 * Dagger factory that builds LMDownloadManager from nine injected dependencies. The component
 * calls create once with one Provider per dependency. Each later get call asks every provider for
 * its current value and passes the values to newInstance, which calls the constructor. newInstance
 * can also be called directly with ready objects, skipping the providers. get itself constructs a
 * new manager on each call, so reuse of one instance depends on scoping applied outside this
 * class.
 */
package org.valnoria.ldsmusic.download;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil;
import org.valnoria.ldsmusic.util.FileUtil;
import org.valnoria.ldsmusic.work.WorkScheduler;
import org.valnoria.mobile.download.DownloadManagerHelper;
import org.valnoria.mobile.network.NetworkUtil;

public final class LMDownloadManager_Factory implements Factory<LMDownloadManager> {
  /**
   * The factory stores providers, not their values, so dependencies are resolved at each get
   * rather than when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<AppDataRepository> appDataRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<DownloadManagerHelper> downloadManagerHelperProvider;

  private final Provider<WorkScheduler> workSchedulerProvider;

  private final Provider<CatalogServiceUtil> catalogServiceUtilProvider;

  /**
   * Only stores the providers; no dependency is resolved here.
   */
  public LMDownloadManager_Factory(Provider<Application> applicationProvider,
      Provider<Prefs> prefsProvider, Provider<FileUtil> fileUtilProvider,
      Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<CatalogServiceUtil> catalogServiceUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.appDataRepositoryProvider = appDataRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.catalogServiceUtilProvider = catalogServiceUtilProvider;
  }

  @Override
  public LMDownloadManager get() {
    // Resolves the providers in declaration order, so a side effect or failure in an earlier
    // provider happens before later ones are asked.
    return newInstance(applicationProvider.get(), prefsProvider.get(), fileUtilProvider.get(), appDataRepositoryProvider.get(), catalogRepositoryProvider.get(), networkUtilProvider.get(), downloadManagerHelperProvider.get(), workSchedulerProvider.get(), catalogServiceUtilProvider.get());
  }

  /**
   * Static entry point used when wiring the component; it does the same as the public constructor.
   */
  public static LMDownloadManager_Factory create(Provider<Application> applicationProvider,
      Provider<Prefs> prefsProvider, Provider<FileUtil> fileUtilProvider,
      Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<CatalogServiceUtil> catalogServiceUtilProvider) {
    return new LMDownloadManager_Factory(applicationProvider, prefsProvider, fileUtilProvider, appDataRepositoryProvider, catalogRepositoryProvider, networkUtilProvider, downloadManagerHelperProvider, workSchedulerProvider, catalogServiceUtilProvider);
  }

  /**
   * Passes the arguments straight through in the constructor's parameter order; get and any direct
   * caller must follow this nine-argument order.
   */
  public static LMDownloadManager newInstance(Application application, Prefs prefs,
      FileUtil fileUtil, AppDataRepository appDataRepository, CatalogRepository catalogRepository,
      NetworkUtil networkUtil, DownloadManagerHelper downloadManagerHelper,
      WorkScheduler workScheduler, CatalogServiceUtil catalogServiceUtil) {
    return new LMDownloadManager(application, prefs, fileUtil, appDataRepository, catalogRepository, networkUtil, downloadManagerHelper, workScheduler, catalogServiceUtil);
  }
}
