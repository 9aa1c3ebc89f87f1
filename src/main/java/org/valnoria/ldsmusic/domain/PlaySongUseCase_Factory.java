/*
 * Builds PlaySongUseCase from six dependencies: application scope, catalog repository,
 * GetAudioItemUseCase, PlayerApi, PagerQueueRepository and SelectItemMediaTypeUseCase. Like the
 * play-next and play-last factories it takes the media-type selector, but it also takes the
 * catalog repository. Unlike the paged play factories, it takes no PlayPagedItemsUseCase.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository;
import org.valnoria.mobile.media.PlayerApi;

public final class PlaySongUseCase_Factory implements Provider<PlaySongUseCase> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<GetAudioItemUseCase> getAudioItemUseCaseProvider;

  private final Provider<PlayerApi> playerApiProvider;

  private final Provider<PagerQueueRepository> queueRepositoryProvider;

  /**
   * This provider comes last in both the field order and the constructor call, after the queue
   * repository.
   */
  private final Provider<SelectItemMediaTypeUseCase> selectItemMediaTypeUseCaseProvider;

  public PlaySongUseCase_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<GetAudioItemUseCase> getAudioItemUseCaseProvider,
      Provider<PlayerApi> playerApiProvider,
      Provider<PagerQueueRepository> queueRepositoryProvider,
      Provider<SelectItemMediaTypeUseCase> selectItemMediaTypeUseCaseProvider) {
    this.appScopeProvider = appScopeProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.getAudioItemUseCaseProvider = getAudioItemUseCaseProvider;
    this.playerApiProvider = playerApiProvider;
    this.queueRepositoryProvider = queueRepositoryProvider;
    this.selectItemMediaTypeUseCaseProvider = selectItemMediaTypeUseCaseProvider;
  }

  @Override
  public PlaySongUseCase get() {
    // Each call reads all six providers once and returns a new use case; arguments follow the
    // constructor's parameter order.
    return new PlaySongUseCase(appScopeProvider.get(), catalogRepositoryProvider.get(), getAudioItemUseCaseProvider.get(), playerApiProvider.get(), queueRepositoryProvider.get(), selectItemMediaTypeUseCaseProvider.get());
  }
}
