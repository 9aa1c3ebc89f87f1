/*
 * Creates PlayDownloadsUseCase from a catalog repository, GetAudioItemUseCase, PlayerApi,
 * PagerQueueRepository and PlayPagedItemsUseCase, in that order. The constructor shape matches the
 * play-all factory's. Because the four paged play factories are separate classes, a dependency
 * added to one reaches the others only if each is edited.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository;
import org.valnoria.mobile.media.PlayerApi;

public final class PlayDownloadsUseCase_Factory implements Provider<PlayDownloadsUseCase> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<GetAudioItemUseCase> getAudioItemUseCaseProvider;

  private final Provider<PlayerApi> playerApiProvider;

  private final Provider<PagerQueueRepository> queueRepositoryProvider;

  /**
   * Reading this provider in get means a paged playback use case is obtained each time a
   * PlayDownloadsUseCase is built.
   */
  private final Provider<PlayPagedItemsUseCase> playPagedItemsUseCaseProvider;

  public PlayDownloadsUseCase_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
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
  public PlayDownloadsUseCase get() {
    return new PlayDownloadsUseCase(catalogRepositoryProvider.get(), getAudioItemUseCaseProvider.get(), playerApiProvider.get(), queueRepositoryProvider.get(), playPagedItemsUseCaseProvider.get());
  }
}
