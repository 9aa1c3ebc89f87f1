/*
 * Supplies PlayPagedItemsUseCase, built from an application scope, a main coroutine dispatcher, a
 * catalog repository, PlayerApi and PagerQueueRepository. The play-all, play-downloads,
 * filtered-audio and playlist factories each take a provider of this use case, so it sits beneath
 * those four play actions. It takes no other use case as a dependency.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository;
import org.valnoria.mobile.media.PlayerApi;

public final class PlayPagedItemsUseCase_Factory implements Provider<PlayPagedItemsUseCase> {
  private final Provider<CoroutineScope> appScopeProvider;

  /**
   * The dispatcher is the second constructor argument, between the scope and the catalog
   * repository.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<PlayerApi> playerApiProvider;

  private final Provider<PagerQueueRepository> queueRepositoryProvider;

  public PlayPagedItemsUseCase_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<PlayerApi> playerApiProvider,
      Provider<PagerQueueRepository> queueRepositoryProvider) {
    this.appScopeProvider = appScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.playerApiProvider = playerApiProvider;
    this.queueRepositoryProvider = queueRepositoryProvider;
  }

  @Override
  public PlayPagedItemsUseCase get() {
    // One read per provider, a new use case per call.
    return new PlayPagedItemsUseCase(appScopeProvider.get(), mainDispatcherProvider.get(), catalogRepositoryProvider.get(), playerApiProvider.get(), queueRepositoryProvider.get());
  }
}
