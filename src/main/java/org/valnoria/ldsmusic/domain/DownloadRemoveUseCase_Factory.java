/*
 * Creates a DownloadRemoveUseCase from an application scope and two AppDataRepository providers.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.repository.AppDataRepository;

public final class DownloadRemoveUseCase_Factory implements Provider<DownloadRemoveUseCase> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<AppDataRepository> appDataRepositoryProvider;

  /**
   * This has the same type as appDataRepositoryProvider, so swapping the two constructor arguments
   * would still compile; only the parameter order tells them apart.
   */
  private final Provider<AppDataRepository> downloadRepositoryProvider;

  public DownloadRemoveUseCase_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<AppDataRepository> downloadRepositoryProvider) {
    this.appScopeProvider = appScopeProvider;
    this.appDataRepositoryProvider = appDataRepositoryProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  @Override
  public DownloadRemoveUseCase get() {
    // The two repositories are passed second and third, in this order; each call builds a new use
    // case.
    return new DownloadRemoveUseCase(appScopeProvider.get(), appDataRepositoryProvider.get(), downloadRepositoryProvider.get());
  }
}
