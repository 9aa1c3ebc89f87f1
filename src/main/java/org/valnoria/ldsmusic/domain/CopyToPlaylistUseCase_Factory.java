/*
 * Constructs a CopyToPlaylistUseCase from a playlist repository, an AddSongsToPlaylistUseCase and
 * an application coroutine scope. The add-songs use case is pulled from its own provider at each
 * get, so every new copy use case receives whatever instance that provider hands out.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.repository.PlaylistRepository;

public final class CopyToPlaylistUseCase_Factory implements Provider<CopyToPlaylistUseCase> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<AddSongsToPlaylistUseCase> addSongsToPlaylistUseCaseProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  public CopyToPlaylistUseCase_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AddSongsToPlaylistUseCase> addSongsToPlaylistUseCaseProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.addSongsToPlaylistUseCaseProvider = addSongsToPlaylistUseCaseProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public CopyToPlaylistUseCase get() {
    // Order here is repository, add-songs use case, scope.
    return new CopyToPlaylistUseCase(playlistRepositoryProvider.get(), addSongsToPlaylistUseCaseProvider.get(), appScopeProvider.get());
  }
}
