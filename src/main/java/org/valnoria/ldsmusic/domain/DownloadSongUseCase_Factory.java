/*
 * Builds DownloadSongUseCase instances from a catalog repository, file utility, app data
 * repository, work scheduler and IfNetworkAvailableUseCase. These are the same five inputs, in the
 * same order, as the publication download factory takes. Each get reads every provider once and
 * returns a new use case, so whether the repositories or scheduler are shared across calls is
 * decided by the providers passed in.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.util.FileUtil;
import org.valnoria.ldsmusic.work.WorkScheduler;

public final class DownloadSongUseCase_Factory implements Provider<DownloadSongUseCase> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<AppDataRepository> appDataRepositoryProvider;

  private final Provider<WorkScheduler> workSchedulerProvider;

  private final Provider<IfNetworkAvailableUseCase> ifNetworkAvailableUseCaseProvider;

  public DownloadSongUseCase_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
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
  public DownloadSongUseCase get() {
    // The argument order mirrors the constructor, with the network use case last.
    return new DownloadSongUseCase(catalogRepositoryProvider.get(), fileUtilProvider.get(), appDataRepositoryProvider.get(), workSchedulerProvider.get(), ifNetworkAvailableUseCaseProvider.get());
  }
}
