/*
 * Builds a PlayingNextUseCase on demand for Dagger. The constructor stores providers for the pager
 * queue repository, the settings repository and the app coroutine scope, and get() resolves all
 * three to build the use case.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.repository.PagerQueueRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;

public final class PlayingNextUseCase_Factory implements Provider {
  private javax.inject.Provider<PagerQueueRepository> pagerQueueRepositoryProvider;

  private javax.inject.Provider<SettingsRepository> settingsRepositoryProvider;

  private javax.inject.Provider<CoroutineScope> appScopeProvider;

  public PlayingNextUseCase_Factory(javax.inject.Provider<PagerQueueRepository> pagerQueueRepositoryProvider, javax.inject.Provider<SettingsRepository> settingsRepositoryProvider, javax.inject.Provider<CoroutineScope> appScopeProvider) {
    this.pagerQueueRepositoryProvider = pagerQueueRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public final Object get() {
    // Each call builds a new use case. The three providers are asked for their values at this
    // moment, not when the factory is created, so whether the dependencies are shared depends only
    // on those providers.
    return new PlayingNextUseCase(pagerQueueRepositoryProvider.get(), settingsRepositoryProvider.get(), appScopeProvider.get());
  }
}
