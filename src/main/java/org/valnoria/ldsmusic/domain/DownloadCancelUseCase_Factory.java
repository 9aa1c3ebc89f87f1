/*
 * Creates a DownloadCancelUseCase from an app data repository and a work scheduler. It reads each
 * provider once per get call and returns a new use case every time.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.work.WorkScheduler;

public final class DownloadCancelUseCase_Factory implements Provider<DownloadCancelUseCase> {
  private final Provider<AppDataRepository> appDataRepositoryProvider;

  private final Provider<WorkScheduler> workSchedulerProvider;

  public DownloadCancelUseCase_Factory(Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<WorkScheduler> workSchedulerProvider) {
    this.appDataRepositoryProvider = appDataRepositoryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  @Override
  public DownloadCancelUseCase get() {
    // Repository first, scheduler second, matching the constructor.
    return new DownloadCancelUseCase(appDataRepositoryProvider.get(), workSchedulerProvider.get());
  }
}
