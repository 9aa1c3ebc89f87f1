/*
 * Creates PlayLastUseCase from an application scope, GetAudioItemUseCase, PlayerApi,
 * SelectItemMediaTypeUseCase and PagerQueueRepository. Unlike the paged play factories, it takes
 * no PlayPagedItemsUseCase. Its inputs match PlayNextUseCase_Factory type for type, the only
 * difference being the queue field's name.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.repository.PagerQueueRepository;
import org.valnoria.mobile.media.PlayerApi;

public final class PlayLastUseCase_Factory implements Provider<PlayLastUseCase> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<GetAudioItemUseCase> getAudioItemUseCaseProvider;

  private final Provider<PlayerApi> playerApiProvider;

  /**
   * SelectItemMediaTypeUseCase_Factory builds this use case from a catalog repository alone.
   */
  private final Provider<SelectItemMediaTypeUseCase> selectItemMediaTypeUseCaseProvider;

  private final Provider<PagerQueueRepository> pagerQueueRepositoryProvider;

  public PlayLastUseCase_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<GetAudioItemUseCase> getAudioItemUseCaseProvider,
      Provider<PlayerApi> playerApiProvider,
      Provider<SelectItemMediaTypeUseCase> selectItemMediaTypeUseCaseProvider,
      Provider<PagerQueueRepository> pagerQueueRepositoryProvider) {
    this.appScopeProvider = appScopeProvider;
    this.getAudioItemUseCaseProvider = getAudioItemUseCaseProvider;
    this.playerApiProvider = playerApiProvider;
    this.selectItemMediaTypeUseCaseProvider = selectItemMediaTypeUseCaseProvider;
    this.pagerQueueRepositoryProvider = pagerQueueRepositoryProvider;
  }

  @Override
  public PlayLastUseCase get() {
    // Scope goes first and the queue repository last; each call reads all five providers and
    // yields a new use case.
    return new PlayLastUseCase(appScopeProvider.get(), getAudioItemUseCaseProvider.get(), playerApiProvider.get(), selectItemMediaTypeUseCaseProvider.get(), pagerQueueRepositoryProvider.get());
  }
}
