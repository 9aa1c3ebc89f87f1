/*
 * Builds PlayAllUseCase from a catalog repository, GetAudioItemUseCase, PlayerApi,
 * PagerQueueRepository and PlayPagedItemsUseCase. The same five dependency types, in the same
 * order, feed the downloads, filtered-audio and playlist play factories. So these four play
 * actions share one construction shape and each reaches the paged playback use case through a
 * provider.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository;
import org.valnoria.mobile.media.PlayerApi;

public final class PlayAllUseCase_Factory implements Provider<PlayAllUseCase> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<GetAudioItemUseCase> getAudioItemUseCaseProvider;

  private final Provider<PlayerApi> playerApiProvider;

  private final Provider<PagerQueueRepository> queueRepositoryProvider;

  /**
   * Supplies the PlayPagedItemsUseCase, which its own factory builds from scope, main dispatcher,
   * catalog, player and queue.
   */
  private final Provider<PlayPagedItemsUseCase> playPagedItemsUseCaseProvider;

  public PlayAllUseCase_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<GetAudioItemUseCase> getAudioItemUseCaseProvider,
      Provider<PlayerApi> playerApiProvider,
      Provider<PagerQueueRepository> queueRepositoryProvider,
      Provider<PlayPagedItemsUseCase> playPagedItemsUseCaseProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.getAudioItemUseCaseProvider = getAudioItemUseCaseProvider;
    this.playerApiProvider = playerApiProvider;
    this.queueRepositoryProvider = queueRepositoryProvider;
    this.playPagedItemsUseCaseProvider = playPagedItemsUseCaseProvider;
  }

  @Override
  public PlayAllUseCase get() {
    // One read per provider and a new use case per call.
    return new PlayAllUseCase(catalogRepositoryProvider.get(), getAudioItemUseCaseProvider.get(), playerApiProvider.get(), queueRepositoryProvider.get(), playPagedItemsUseCaseProvider.get());
  }
}
