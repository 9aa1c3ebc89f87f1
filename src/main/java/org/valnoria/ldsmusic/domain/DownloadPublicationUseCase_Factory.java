/*
 * Supplies DownloadPublicationUseCase instances built from five dependencies: catalog repository,
 * file utility, app data repository, work scheduler and IfNetworkAvailableUseCase. Its fields and
 * constructor match DownloadSongUseCase_Factory type for type and in the same order, so the two
 * download use cases are wired from identical inputs.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.util.FileUtil;
import org.valnoria.ldsmusic.work.WorkScheduler;

public final class DownloadPublicationUseCase_Factory implements Provider<DownloadPublicationUseCase> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<AppDataRepository> appDataRepositoryProvider;

  private final Provider<WorkScheduler> workSchedulerProvider;

  /**
   * The playlist and song download factories take this same provider type; each get here pulls one
   * instance from it.
   */
  private final Provider<IfNetworkAvailableUseCase> ifNetworkAvailableUseCaseProvider;

  public DownloadPublicationUseCase_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<FileUtil> fileUtilProvider, Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<IfNetworkAvailableUseCase> ifNetworkAvailableUseCaseProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.appDataRepositoryProvider = appDataRepositoryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.ifNetworkAvailableUseCaseProvider = ifNetworkAvailableUseCaseProvider;
  }

  @Override
  public DownloadPublicationUseCase get() {
    // All five providers are read in field order, each once, yielding a new use case per call.
    return new DownloadPublicationUseCase(catalogRepositoryProvider.get(), fileUtilProvider.get(), appDataRepositoryProvider.get(), workSchedulerProvider.get(), ifNetworkAvailableUseCaseProvider.get());
  }
}
