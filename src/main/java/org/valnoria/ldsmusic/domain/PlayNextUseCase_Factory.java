/*
 * Builds PlayNextUseCase from an application scope, GetAudioItemUseCase, PlayerApi,
 * SelectItemMediaTypeUseCase and PagerQueueRepository, the same types in the same order as the
 * play-last factory. Each get pulls one value from every provider and constructs a fresh use case.
 * So the scope and player the use case holds are whatever those providers return at that moment.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.repository.PagerQueueRepository;
import org.valnoria.mobile.media.PlayerApi;

public final class PlayNextUseCase_Factory implements Provider<PlayNextUseCase> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<GetAudioItemUseCase> getAudioItemUseCaseProvider;

  private final Provider<PlayerApi> playerApiProvider;

  private final Provider<SelectItemMediaTypeUseCase> selectItemMediaTypeUseCaseProvider;

  private final Provider<PagerQueueRepository> queueRepositoryProvider;

  public PlayNextUseCase_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<GetAudioItemUseCase> getAudioItemUseCaseProvider,
      Provider<PlayerApi> playerApiProvider,
      Provider<SelectItemMediaTypeUseCase> selectItemMediaTypeUseCaseProvider,
      Provider<PagerQueueRepository> queueRepositoryProvider) {
    this.appScopeProvider = appScopeProvider;
    this.getAudioItemUseCaseProvider = getAudioItemUseCaseProvider;
    this.playerApiProvider = playerApiProvider;
    this.selectItemMediaTypeUseCaseProvider = selectItemMediaTypeUseCaseProvider;
    this.queueRepositoryProvider = queueRepositoryProvider;
  }

  @Override
  public PlayNextUseCase get() {
    // Arguments are passed in field order to match the constructor.
    return new PlayNextUseCase(appScopeProvider.get(), getAudioItemUseCaseProvider.get(), playerApiProvider.get(), selectItemMediaTypeUseCaseProvider.get(), queueRepositoryProvider.get());
  }
}
